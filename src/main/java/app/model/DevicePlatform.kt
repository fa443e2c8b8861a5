/*
 * Turns the API's platform name into one of three known device platforms, or Unknown when the name
 * is not recognised.
 */
package app.model

/**
 * The platform a signed-in device runs on.
 */
enum class DevicePlatform {
    Android, Web, Windows, Unknown;

    companion object {
        /** "android", "web" or "windows" (any case); anything else, or null, is Unknown. */
        @JvmStatic
        fun parse(platform: String?): DevicePlatform = when (platform?.lowercase()) {
            "android" -> Android
            "web" -> Web
            "windows" -> Windows
            else -> Unknown
        }
    }
}
