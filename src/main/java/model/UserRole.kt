/*
 * Maps each room role to its API string and back.
 */
package model

/** A member's role in a room, with its API value; the room's owner moderates it. */
enum class UserRole(val value: String) {
    MODERATOR("owner"),
    OPERATOR("operator"),
    PROVIDER("provider"),
    PRESENTER("presenter"),
    USER("user");

    companion object {
        /**
         * Example: "owner" gives MODERATOR; null or an unknown string gives null.
         */
        fun fromValue(value: String?): UserRole? = entries.firstOrNull { it.value == value }
    }
}
