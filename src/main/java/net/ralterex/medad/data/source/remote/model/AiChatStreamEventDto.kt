/*
 * Groups the Gson payload shapes of AI chat stream events: content deltas, conversation metadata,
 * debug notes and an end event with token usage.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

object AiChatStreamEventDto {
    /**
     * A content event's text fragment, null when the payload has no delta.
     */
    data class Content(
        @SerializedName("delta") val delta: String?
    )

    data class Meta(
        @SerializedName("conversation_id") val conversationId: String?,
        @SerializedName("title") val title: String?
    )

    data class Debug(
        @SerializedName("title") val title: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("time") val time: String?
    )

    /**
     * Every field is nullable, so a missing usage block parses as null.
     */
    data class End(
        @SerializedName("status") val status: String?,
        @SerializedName("usage") val usage: Usage?
    ) {
        data class Usage(
            @SerializedName("prompt_tokens") val promptTokens: Int?,
            @SerializedName("completion_tokens") val completionTokens: Int?,
            @SerializedName("total_tokens") val totalTokens: Int?
        )
    }
}
