/*
 * Immutable chapter record in the CourseItem family, with ordering and item count.
 */
package app.model

data class Chapter(
    override val id: String,
    val title: String,
    val description: String?,
    val sortOrder: Int,
    val itemsCount: Int
) : CourseItem
