/*
 * Carries a chapter's id, title, description and items, reusing the curriculum item data type for
 * each entry.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class ChapterDetailsDto(@SerializedName("id") val id: String?,
@SerializedName("title") val title: String?,
@SerializedName("description") val description: String?,
@SerializedName("items") val items: List<CurriculumDto.Item.Data>?)
