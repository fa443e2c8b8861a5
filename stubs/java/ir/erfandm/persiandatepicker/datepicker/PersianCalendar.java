// Stand-in for ir.erfandm.persiandatepicker (a Persian-calendar fork of Material's pickers), which no registry serves.
package ir.erfandm.persiandatepicker.datepicker;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Gregorian to Solar Hijri (Jalali) conversion for the picker's header text. */
final class PersianCalendar {
  private PersianCalendar() {}

  /** The UTC day of [utcMillis] as a Jalali date, yyyy/MM/dd. */
  static String format(long utcMillis) {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    c.setTimeInMillis(utcMillis);
    int[] j = toJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    return String.format(Locale.US, "%04d/%02d/%02d", j[0], j[1], j[2]);
  }

  static int[] toJalali(int gy, int gm, int gd) {
    int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
    int gy2 = gm > 2 ? gy + 1 : gy;
    long days = 355666L + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1];
    long jy = -1595 + 33 * (days / 12053);
    days %= 12053;
    jy += 4 * (days / 1461);
    days %= 1461;
    if (days > 365) {
      jy += (days - 1) / 365;
      days = (days - 1) % 365;
    }
    int jm;
    int jd;
    if (days < 186) {
      jm = 1 + (int) (days / 31);
      jd = 1 + (int) (days % 31);
    } else {
      jm = 7 + (int) ((days - 186) / 30);
      jd = 1 + (int) ((days - 186) % 30);
    }
    return new int[] {(int) jy, jm, jd};
  }
}
