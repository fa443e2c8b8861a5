package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The paging block ("meta") of a list answer.
 */
data class PageMetaDto(
    @SerializedName("current_page") val currentPage: Int?,
    @SerializedName("last_page") val lastPage: Int?,
    @SerializedName("per_page") val perPage: Int?,
    @SerializedName("total") val total: Int?
)
