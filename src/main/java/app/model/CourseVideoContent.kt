/*
 * Describes one course video item: its publish and watch state, optional chapter, video payload
 * and watermark settings.
 */
package app.model

data class CourseVideoContent(
    val id: Int,
    val title: String,
    val isPublished: Boolean,
    val requiresPreviousCompletion: Boolean,
    val isWatched: Boolean,
    val watchedAt: String?,
    val chapterId: String?,
    val contentableType: ContentType,
    val contentable: VideoContentable,
    val createdAt: String,
    val updatedAt: String?,
    val enableWatermark: Boolean,
    val watermarkText: String?,
)
