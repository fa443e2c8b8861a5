/*
 * Describes a member's role, status, optional start and expiry strings, and an expired flag,
 * compared and hashed by value. isExpired is stored as given and is not derived from expiresAt
 * here, so the two can disagree.
 */
package app.model

class Membership(
    val role: MemberRole,
    val status: AccessTarget,
    val startsAt: String?,
    val expiresAt: String?,
    val isExpired: Boolean
) {
    /**
     * The last check returns the isExpired comparison directly instead of falling through to true.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is Membership) false
        else if (role != other.role) false
        else if (status != other.status) false
        else if (startsAt != other.startsAt) false
        else if (expiresAt != other.expiresAt) false
        else isExpired == other.isExpired
    }

    override fun hashCode(): Int {
        var result = role.hashCode()
        result = 31 * result + status.hashCode()
        // Null start or expiry values contribute 0, so a membership with neither date hashes only
        // on role, status and the flag.
        result = 31 * result + (startsAt?.hashCode() ?: 0)
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        result = 31 * result + isExpired.hashCode()
        return result
    }

    override fun toString(): String {
        return "Membership(role=$role, status=$status, startsAt=$startsAt, " +
                "expiresAt=$expiresAt, isExpired=$isExpired)"
    }
}
