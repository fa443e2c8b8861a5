/*
 * Each slide colour is a fully opaque packed ARGB int. toInt() is needed because these literals
 * are too large for Int and so are typed as Long.
 */
package app.intro

/** The colour of one intro slide: its badge, cards, feature rows and the screen's buttons. */
enum class SlideTheme(val color: Int) {
    BLUE(0xFF1E88E5.toInt()),
    PINK(0xFFD81B60.toInt()),
    GREEN(0xFF43A047.toInt()),
    RED(0xFFE53935.toInt()),
    ORANGE(0xFFFB8C00.toInt()),
}
