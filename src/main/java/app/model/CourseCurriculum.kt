/*
 * Pairs optional next content with a list of CourseItem entries, such as Chapter or Content.
 */
package app.model

data class CourseCurriculum(
    val nextContent: CourseNextContent?,
    val items: List<CourseItem>
)
