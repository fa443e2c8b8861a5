/*
 * Links a member device to its activation; activatedAt is nullable, unlike createdAt.
 */
package app.model

data class CourseDeviceActivation(
    val id: Int,
    val device: CourseMemberDevice,
    val activatedAt: String?,
    val createdAt: String
)
