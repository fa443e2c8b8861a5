/*
 * Pairs a user profile with a course role, access status and creation time.
 */
package app.model

data class CourseUser(
    val id: Int,
    val user: UserProfile,
    val role: MemberRole,
    val status: AccessTarget,
    val createdAt: String,
)
