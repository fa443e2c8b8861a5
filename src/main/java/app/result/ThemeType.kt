package app.result

/**
 * The appearance the user picked in the settings.
 */
enum class ThemeType { LIGHT, DARK, SYSTEM }
