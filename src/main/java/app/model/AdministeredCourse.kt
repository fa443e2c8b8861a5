/*
 * Pairs a course's string id with its title, and nothing else.
 */
package app.model

data class AdministeredCourse(
    val id: String,
    val title: String,
)
