/*
 * Turns a server date-time text into a display string. It tries the known server patterns in turn
 * and formats the first match with a pattern chosen by SnackKind in the device locale.
 */
package app.dates

import android.content.Context
import app.result.SnackKind
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The server's date-time texts (ISO with or without zone, or "yyyy-MM-dd HH:mm:ss"). */
private val serverFormats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

private fun parseServerDate(text: String): Date? {
    // Patterns run from most to least specific because parse accepts a text that merely starts
    // with a match. If the date-only pattern came first, it would also take full date-time texts
    // and drop the time.
    for (pattern in serverFormats) {
        try {
            return SimpleDateFormat(pattern, Locale.US).parse(text) ?: continue
        } catch (_: ParseException) {
        }
    }
    return null
}

/**
 * Formats a server date-time [text] for display: FIRST the day (yyyy/MM/dd), SECOND the day and
 * time, THIRD the day name and day, FOURTH the time (HH:mm). An unreadable text is returned as is.
 */
@Suppress("UNUSED_PARAMETER")
fun Context.format(text: String, kind: SnackKind): String {
    // Patterns without an offset parse in the device's default time zone, and the output is
    // formatted in that zone as well.
    val date = parseServerDate(text) ?: return text
    val pattern = when (kind) {
        SnackKind.FIRST -> "yyyy/MM/dd"
        SnackKind.SECOND -> "yyyy/MM/dd HH:mm"
        SnackKind.THIRD -> "EEEE yyyy/MM/dd"
        else -> "HH:mm"
    }
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
