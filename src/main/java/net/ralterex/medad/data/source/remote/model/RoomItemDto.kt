/*
 * Holds a short room record read by Gson, with every field nullable.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class RoomItemDto(
    @SerializedName("hash_id") val hashId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("display_status") val displayState: String?,
    @SerializedName("current_user_role") val currentUserRole: String?,
    @SerializedName("created_at") val createdAt: String?
)
