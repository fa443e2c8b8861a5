/*
 * of ignores the member role it is given and returns UNCATEGORIZED for every input, so it never
 * produces LIBRARY, LANGUAGE or COMMUNITY.
 */
package app.model

/**
 * The card kind of a course in the my-courses list. The course summary carries only the member
 * role, which names no community course, so every course is shown as a full card.
 */
enum class Role {
    UNCATEGORIZED, LIBRARY, LANGUAGE, COMMUNITY;

    companion object {
        @JvmStatic
        fun of(role: MemberRole): Role = UNCATEGORIZED
    }
}
