package app.time

/** Durations as clock text. */
object DurationFormat {
    /** Hours are not wrapped at 24 and seconds are always 00: 125 gives "02:05:00". */
    @JvmStatic
    fun formatMinutes(minutes: Int): String = String.format("%02d:%02d:00", minutes / 60, minutes % 60)
}
