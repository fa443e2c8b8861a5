/*
 * Pairs each date display style with its year-first format pattern.
 */
package app.format

/** EVENT shows the day only; SESSION shows the day and the time. */
enum class DateStyle(val pattern: String) {
    EVENT("yyyy/MM/dd"),
    SESSION("yyyy/MM/dd HH:mm"),
}
