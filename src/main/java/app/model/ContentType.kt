/*
 * Maps the API's content-kind strings to an enum, ignoring case.
 */
package app.model

/**
 * The kind of a curriculum content; [value] is the API's name of it.
 */
enum class ContentType(val value: String) {
    VIDEO("video"),
    ONLINE("online"),
    TEXT("text"),
    ARTICLE("article"),
    EXAM("exam"),
    CHAPTER("chapter"),
    UNKNOWN("unknown");

    companion object {
        /**
         * For example, "VIDEO" parses to VIDEO, while null or an unlisted name such as "quiz"
         * parses to UNKNOWN.
         */
        @JvmStatic
        fun parse(value: String?): ContentType = entries.firstOrNull { it.value.equals(value, true) } ?: UNKNOWN
    }
}
