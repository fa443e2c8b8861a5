/*
 * Gson-mapped token payload that also carries the related user object.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Any field may be null when its key is absent.
 */
data class TokenDto(
    @SerializedName("method") val method: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("user") val user: UserDto?
)
