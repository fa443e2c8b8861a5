package app.result

/**
 * The app language the user picked in the settings; SYSTEM follows the device.
 */
enum class SessionInfo { SYSTEM, PERSIAN, ENGLISH }
