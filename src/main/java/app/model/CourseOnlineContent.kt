/*
 * One course content item with publish and watch flags, nullable chapter and watch time, and a
 * typed nested payload.
 */
package app.model

data class CourseOnlineContent(
    val id: Int,
    val title: String,
    val isPublished: Boolean,
    val requiresPreviousCompletion: Boolean,
    val isWatched: Boolean,
    val watchedAt: String?,
    val chapterId: String?,
    val contentableType: ContentType,
    val contentable: OnlineContentable,
    val createdAt: String,
    val updatedAt: String?,
)
