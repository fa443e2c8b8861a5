/*
 * Chat request metadata; contentId defaults to null, so it may be left out.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class AiChatMetadata(
    @SerializedName("textable_content_id")
    val contentId: String? = null
)
