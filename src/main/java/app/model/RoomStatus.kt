/*
 * Maps a room's API state to an enum, ignoring case.
 */
package app.model

/**
 * The state of a room; [value] is the API's name of it.
 */
enum class RoomStatus(val value: String) {
    SCHEDULED("scheduled"),
    ACTIVE("active"),
    INACTIVE("inactive"),
    ENDED("ended");

    /**
     * For example, "Scheduled" gives SCHEDULED, while a misspelt name or null gives ENDED, so an
     * unreadable state is never treated as active.
     */
    companion object {
        /** An unknown or missing name counts as ended. */
        @JvmStatic
        fun parse(value: String?): RoomStatus = entries.firstOrNull { it.value.equals(value, true) } ?: ENDED
    }
}
