package app.rooms.ui

/** The session list's date range: each end a (shown, API yyyy-MM-dd) pair, or null when open. */
data class DateRangeFilter(val startDate: Pair<String, String>?, val endDate: Pair<String, String>?)
