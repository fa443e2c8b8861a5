/*
 * Points at a single content entry by id, title, position and content type.
 */
package app.model

data class CourseNextContent(
    val id: String,
    val title: String,
    val position: Int,
    val contentType: ContentType
)
