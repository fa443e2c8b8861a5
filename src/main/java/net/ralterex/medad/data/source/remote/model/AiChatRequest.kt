/*
 * Body of an AI chat request: prompt text, an optional conversation ID and metadata.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class AiChatRequest(
    @SerializedName("prompt") val prompt: String,
    @SerializedName("conversation_id") val conversationId: String?,
    @SerializedName("metadata") val metadata: AiChatMetadata? = null
)
