/*
 * Holds one user's profile. The avatar URL, initials and background color are nullable, while
 * avatarType is always a non-null string.
 */
package app.entity

data class UserEntity(
    val id: String,
    val hashId: String,
    val firstName: String,
    val lastName: String,
    val phoneCountryCode: String,
    val phoneNumber: String,
    val createdAt: String,
    val avatarType: String,
    val avatarUrl: String?,
    val avatarInitials: String?,
    val avatarBackgroundColor: String?
)
