package app.model

/**
 * Whether a course member's access is running.
 */
enum class AccessTarget { ACTIVE, EXPIRED, UNKNOWN }
