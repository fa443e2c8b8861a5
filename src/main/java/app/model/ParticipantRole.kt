/*
 * Converts room roles between the API's strings and the enum, in both directions.
 */
package app.model

/**
 * A member's role in a room; [value] is the API's name of it.
 */
enum class ParticipantRole(val value: String) {
    OWNER("owner"),
    OPERATOR("operator"),
    PROVIDER("provider"),
    PRESENTER("presenter"),
    USER("user");

    /**
     * Unlike the other parsers here, fromValue is case-sensitive, so "Owner" becomes USER.
     */
    companion object {
        /** The role the API names [value]; an unknown or missing name is a plain user. */
        @JvmStatic
        fun fromValue(value: String?): ParticipantRole = entries.firstOrNull { it.value == value } ?: USER

        /**
         * A null role yields null rather than a default name.
         */
        @JvmStatic
        fun toApiValue(role: ParticipantRole?): String? = role?.value
    }
}
