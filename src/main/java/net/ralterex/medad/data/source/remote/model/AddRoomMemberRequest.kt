/*
 * Gson body for adding a room member by phone country code, number and role.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class AddRoomMemberRequest(
    @SerializedName("phone_cc")
    val phoneCC: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("role")
    val role: String
)
