package app.model

/**
 * The platform a signed-in device runs on.
 */
enum class DevicePlatform { Android, Web, Windows, Unknown }
