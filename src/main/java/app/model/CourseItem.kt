/*
 * Common supertype of the curriculum rows, each identified by a string id.
 */
package app.model

/**
 * One row of a course curriculum: a [Chapter] or a [Content].
 */
sealed interface CourseItem {
    val id: String
}
