/*
 * The OTP check body. The property userId carries the phone_cc key, and the property phone carries
 * the phone_number key.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest(
    @SerializedName("phone_cc") val userId: String,
    @SerializedName("phone_number") val phone: String,
    @SerializedName("otp_code") val otp_code: String,
    @SerializedName("device_id") val device_id: String,
    @SerializedName("device_name") val device_name: String,
    @SerializedName("os") val os: String
)
