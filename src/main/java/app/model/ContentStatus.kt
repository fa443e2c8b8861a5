/*
 * Maps the API's status strings to a visibility enum and falls back to UNKNOWN when no name
 * matches.
 */
package app.model

/**
 * Whether a content is visible to learners; [value] is the API's name of it.
 */
enum class ContentStatus(val value: String) {
    PUBLISHED("published"),
    DRAFT("draft"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching ignores case, so "Draft" gives DRAFT, while null or an unlisted name gives
         * UNKNOWN.
         */
        @JvmStatic
        fun fromValue(value: String?): ContentStatus = entries.firstOrNull { it.value.equals(value, true) } ?: UNKNOWN

        /** Same as [fromValue]. */
        @JvmStatic
        fun parse(value: String?): ContentStatus = fromValue(value)
    }
}
