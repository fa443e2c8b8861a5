/*
 * Turns a date string from the API into text for a list row. It tries each known ISO shape in turn
 * and formats the first match with the DateStyle pattern in the device's first locale.
 */
package app.util

import android.content.Context
import app.format.DateStyle
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Date text for list rows. */
object UiHelpers {
    /**
     * Longer patterns come first because parse(String) may stop before the end of the text, so a
     * bare date pattern tried first would accept a full timestamp and drop its time.
     */
    private val isoPatterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    /**
     * Formats an API date (ISO 8601) in [style] in the device's time zone; an empty or unparsable
     * value is shown as it came.
     */
    @JvmStatic
    fun formatDate(context: Context, value: String?, style: DateStyle): String {
        // Null and empty input both give an empty string, not the input.
        if (value.isNullOrEmpty()) return ""
        for (pattern in isoPatterns) {
            val parser = SimpleDateFormat(pattern, Locale.US)
            // Shapes without an offset are read as UTC, while the output formatter uses the
            // device's default zone.
            parser.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val date = parser.parse(value) ?: continue
                val locale = context.resources.configuration.locales[0]
                return SimpleDateFormat(style.pattern, locale).format(date)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return value
    }
}
