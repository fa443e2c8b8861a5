/*
 * A page of AI chat messages with its paging block, read by Gson.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class AiMessageListResponseDto(
    @SerializedName("data") val data: List<MessageDto>?,
    @SerializedName("meta") val meta: PageMetaDto?
) {
    /**
     * Unlike a conversation's id, a message id here is numeric.
     */
    data class MessageDto(
        @SerializedName("id") val id: Int?,
        @SerializedName("role") val role: String?,
        @SerializedName("content") val content: String?,
        @SerializedName("created_at") val createdAt: String?
    )
}
