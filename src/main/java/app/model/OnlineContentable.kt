/*
 * Timed content payload with start and end strings, settings and untyped attachments.
 */
package app.model

data class OnlineContentable(
    val id: Int,
    val startAt: String,
    val endAt: String,
    val settings: CourseContentSettings,
    val attachments: List<Any>,
    val createdAt: String,
)
