/*
 * The OTP check answer, with the token under data.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class VerifyOtpDto(
    @SerializedName("data") val data: TokenDto?
)
