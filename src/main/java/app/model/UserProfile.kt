/*
 * Holds a user's ids, name, phone number parts, creation time and avatar.
 */
package app.model

data class UserProfile(
    val id: String,
    val hashId: String,
    val firstName: String,
    val lastName: String,
    val phoneCountryCode: String,
    val phoneNumber: String,
    val createdAt: String,
    val avatar: Avatar,
)
