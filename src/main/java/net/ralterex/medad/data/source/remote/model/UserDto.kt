package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A user as the server sends it; Gson leaves absent keys null.
 */
data class UserDto(
    @SerializedName("id") val id: String?,
    @SerializedName("hash_id") val hashId: String?,
    @SerializedName("firstname") val firstName: String?,
    @SerializedName("lastname") val lastName: String?,
    @SerializedName("phone_cc") val phoneCountryCode: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("avatar") val avatar: AvatarDto?
)
