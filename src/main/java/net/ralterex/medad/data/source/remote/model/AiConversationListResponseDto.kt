/*
 * A page of AI conversations as Gson reads it, with the list under data and the paging block under
 * meta.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class AiConversationListResponseDto(
    @SerializedName("data") val data: List<ConversationDto>?,
    @SerializedName("meta") val meta: PageMetaDto?
) {
    /**
     * Every field is nullable, so a key absent from the JSON leaves it null.
     */
    data class ConversationDto(
        @SerializedName("id") val id: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("agent") val agent: String?,
        @SerializedName("preview_message") val previewMessage: String?,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("updated_at") val updatedAt: String?
    )
}
