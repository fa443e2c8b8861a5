/*
 * Carries the same phone fields as the send-OTP request plus the otp string, which Gson writes
 * under snake_case keys.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateUserPhoneVerifyOtpRequest(
    @SerializedName("new_phone_cc") val newPhoneCC: String,
    @SerializedName("new_phone_number") val newPhoneNumber: String?,
    @SerializedName("otp") val otp: String?,
)
