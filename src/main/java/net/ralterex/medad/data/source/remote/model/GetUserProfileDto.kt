/*
 * The profile answer: the user under data, null if absent.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GetUserProfileDto(
    @SerializedName("data") val data: UserDto?
)
