/*
 * Serializes the given content ids, in list order, under content_ids.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class SortChapterContentsRequest(
    @SerializedName("content_ids") val contentIds: List<String>
)
