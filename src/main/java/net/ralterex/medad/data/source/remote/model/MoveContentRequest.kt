/*
 * Request body that names the target chapter, sent as "chapter_id".
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class MoveContentRequest(
    @SerializedName("chapter_id")
    val chapterId: String
)
