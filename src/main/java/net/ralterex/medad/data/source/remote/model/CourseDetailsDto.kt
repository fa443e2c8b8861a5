/*
 * A course's details as Gson reads them, with its institute and instructors nested. Every field
 * may be null when its key is absent.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The instructors list may itself hold null entries, so callers must check each entry as well as
 * the list.
 */
data class CourseDetailsDto(
    @SerializedName("hash_id") val hashId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("is_forum_active") val isForumActive: Boolean?,
    @SerializedName("is_qa_active") val isQaActive: Boolean?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("institute") val institute: InstituteDto?,
    @SerializedName("instructors") val instructors: List<InstructorDto?>?
) {
    /**
     * The institute logo reuses AvatarDto.
     */
    data class InstituteDto(
        @SerializedName("title") val title: String?,
        @SerializedName("logo") val logo: AvatarDto?
    )

    data class InstructorDto(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("headline") val headline: String?,
        @SerializedName("biography") val biography: String?,
        @SerializedName("image") val image: AvatarDto?
    )
}
