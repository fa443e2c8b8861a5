/*
 * Request body for a chapter: title is required, while description may be null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class ChapterRequest(@SerializedName("title") val title: String,
        @SerializedName("description") val description: String?)
