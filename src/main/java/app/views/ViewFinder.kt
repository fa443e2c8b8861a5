/*
 * Finds child views by id and turns ISO-8601 date-time strings into display text. formatIsoDate
 * parses the string once and picks a format from the SnackKind value. Both the relative and the
 * absolute forms check the app language: Persian gets Persian words and Solar Hijri dates computed
 * by toJalali, and any other language gets English words and day/month/year dates.
 */
package app.views

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBindings
import app.result.SnackKind
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The view lookups and date texts the screens use. They stood in the first commit's
 * app.viewutil.ViewFinder, an R8-merged class that also holds media3, WorkManager and Firebase
 * internals and is left out of the build; these are the app members, with the same behaviour.
 */
object ViewFinder {

    /** The child with [id] under [view] (the view itself included), or null. */
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    /** Same as [findChildViewById]. */
    @JvmStatic
    fun findOptionalView(id: Int, view: View): View? = findChildViewById(id, view)

    /**
     * An ISO-8601 date-time as text: [form] FIRST gives the date, SECOND the date and time, THIRD
     * the local time (HH:mm), FOURTH the time since then ("3 days ago"). Persian app language gets
     * the Solar Hijri calendar (e.g. "1402/05/09 - 14:30"). A string that can't be parsed is
     * returned as it is.
     */
    @JvmStatic
    fun formatIsoDate(context: Context?, isoDateString: String, form: SnackKind?): String = try {
        // Parsing needs a zone or offset in the text; a string without one throws and is returned
        // unchanged by the catch below.
        val z = ZonedDateTime.parse(isoDateString)
        // A null form falls through to the else branch, which gives the date with time, as SECOND
        // does.
        when (form) {
            SnackKind.FOURTH -> formatRelativeTime(z)
            SnackKind.FIRST -> formatDateTime(z, false)
            SnackKind.THIRD -> z.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"))
            else -> formatDateTime(z, true)
        }
    } catch (e: Exception) {
        isoDateString
    }

    /** Same as [formatIsoDate]. */
    @JvmStatic
    fun formatDate(context: Context?, isoDateString: String, form: SnackKind?): String = formatIsoDate(context, isoDateString, form)

    /** Same as [formatIsoDate]. */
    @JvmStatic
    fun describe(context: Context?, isoDateString: String, form: SnackKind?): String = formatIsoDate(context, isoDateString, form)

    private fun isPersian(): Boolean {
        val locales = AppCompatDelegate.getApplicationLocales()
        // A per-app language set through AppCompatDelegate takes precedence; when none is set, the
        // default locale decides.
        val language = if (!locales.isEmpty) locales.get(0)?.language else Locale.getDefault().language
        return language == "fa"
    }

    /** Months count as 30 days; from 365 days on the date itself is shown. */
    @JvmStatic
    fun formatRelativeTime(creationDate: ZonedDateTime): String {
        // A creation time in the future gives a negative duration, which fails every check and
        // reads as just now.
        val d = Duration.between(creationDate, ZonedDateTime.now())
        val fa = isPersian()
        if (d.toDays() / 365 > 0) return formatDateTime(creationDate, true)
        fun ago(n: Long, faUnit: String, enUnit: String) = if (fa) "$n $faUnit پیش" else "$n $enUnit ago"
        return when {
            // Units come from integer division, with no singular form: 45 days gives 45 / 30 = 1,
            // "1 months ago", and 13 days gives "1 weeks ago".
            d.toDays() / 30 > 0 -> ago(d.toDays() / 30, "ماه", "months")
            d.toDays() / 7 > 0 -> ago(d.toDays() / 7, "هفته", "weeks")
            d.toDays() > 0 -> ago(d.toDays(), "روز", "days")
            d.toHours() > 0 -> ago(d.toHours(), "ساعت", "hours")
            d.toMinutes() > 0 -> ago(d.toMinutes(), "دقیقه", "minutes")
            else -> if (fa) "همین الان" else "Just now"
        }
    }

    /** The date (and time) in the system zone: y/m/d Solar Hijri for Persian, else dd/MM/yyyy. */
    @JvmStatic
    fun formatDateTime(dateTime: ZonedDateTime, displayTime: Boolean): String {
        // The time is converted to the system zone first, so the day shown can differ from the day
        // written in the string.
        val local = dateTime.withZoneSameInstant(ZoneId.systemDefault())
        if (!isPersian()) {
            return local.format(DateTimeFormatter.ofPattern(if (displayTime) "dd/MM/yyyy - HH:mm" else "dd/MM/yyyy"))
        }
        val (y, m, d) = toJalali(local.year, local.monthValue, local.dayOfMonth)
        // Locale.US keeps ASCII digits and zero padding whatever the default locale is.
        val date = String.format(Locale.US, "%04d/%02d/%02d", y, m, d)
        return if (displayTime) date + String.format(Locale.US, " - %02d:%02d", local.hour, local.minute) else date
    }

    /** Gregorian to Solar Hijri (the usual arithmetic conversion). */
    private fun toJalali(gy: Int, gm: Int, gd: Int): Triple<Int, Int, Int> {
        val gdm = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        // gy2 moves to the next year after February, so the leap-year terms below count the
        // current year's leap day only once February has passed.
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1]
        // days is split first into 12053-day blocks worth 33 years each, and then into 1461-day
        // blocks worth 4 years each.
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        // A remainder over 365 adds (days - 1) / 365 years: a remainder of 400 adds 1 year and
        // leaves day 34 of the year.
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        // Days 0 to 185 fall in months of 31 days and later days in months of 30, so day 34 gives
        // month 2, day 4.
        val jm = if (days < 186) 1 + days / 31 else 7 + (days - 186) / 30
        val jd = 1 + if (days < 186) days % 31 else (days - 186) % 30
        return Triple(jy, jm, jd)
    }
}
