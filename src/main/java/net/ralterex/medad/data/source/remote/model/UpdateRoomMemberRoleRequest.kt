/*
 * Gson request body carrying one required role string under the key role.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateRoomMemberRoleRequest(
    @SerializedName("role") val role: String
)
