/*
 * Maps a course member's API role to an enum, ignoring case, so "Teacher" parses to TEACHER.
 */
package app.model

/**
 * A user's role in a course; [value] is the API's name of it.
 */
enum class MemberRole(val value: String) {
    OWNER("owner"),
    TEACHER("teacher"),
    STUDENT("student");

    companion object {
        /** An unknown or missing name counts as a student. */
        @JvmStatic
        fun parse(value: String?): MemberRole = entries.firstOrNull { it.value.equals(value, true) } ?: STUDENT
    }
}
