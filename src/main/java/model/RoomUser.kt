/*
 * Value types for a room member and its profile. The role and joinedAt may be null.
 */
package model

/** A room member as the users tab lists it. */
data class RoomUser(
    val hashId: String,
    val role: UserRole?,
    val profile: RoomUserProfile,
    val totalSessionsAttended: Int,
    val totalDurationMinutes: Int,
    val joinedAt: String?,
)

data class RoomUserProfile(val firstName: String, val lastName: String, val avatarUrl: String?)
