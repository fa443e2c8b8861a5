/*
 * Gson request body with the new phone's country code and number; only the country code is
 * non-null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateUserPhoneSendOtpRequest(
    @SerializedName("new_phone_cc") val newPhoneCC: String,
    @SerializedName("new_phone_number") val newPhoneNumber: String?,
)
