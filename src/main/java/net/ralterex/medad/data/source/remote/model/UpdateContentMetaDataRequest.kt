/*
 * Gson writes title under its own key and the rest in snake_case; chapterId may be null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateContentMetaDataRequest(
    val title: String,
    @SerializedName("requires_previous_completion") val requiresPreviousCompletion: Boolean,
    @SerializedName("chapter_id") val chapterId: Int?
)
