/*
 * Gson model of an administered course: a required hash ID, optional text and two feature flags.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Both title and description may be null.
 */
data class AdministeredCourseDto(
    @SerializedName("hash_id")
    val hashId: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("is_forum_active")
    val isForumActive: Boolean,
    @SerializedName("is_qa_active")
    val isQaActive: Boolean
)
