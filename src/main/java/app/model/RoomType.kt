package app.model

/**
 * Whether a room runs on a schedule or stays open.
 */
enum class RoomType { SCHEDULED, PERMANENT, UNKNOWN }
