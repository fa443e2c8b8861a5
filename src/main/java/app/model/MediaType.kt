/*
 * Maps a room session's API state to either ACTIVE or ENDED.
 */
package app.model

/**
 * The state of a room session; [value] is the API's name of it.
 */
enum class MediaType(val value: String) {
    ACTIVE("active"),
    ENDED("ended");

    /**
     * The match is exact and case-sensitive, so "ACTIVE" or null parses to ENDED.
     */
    companion object {
        /** Anything but "active" is an ended session. */
        @JvmStatic
        fun parse(value: String?): MediaType = if (value == ACTIVE.value) ACTIVE else ENDED
    }
}
