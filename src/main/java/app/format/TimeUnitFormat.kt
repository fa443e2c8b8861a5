package app.format

/** An hour or minute as two digits (7 gives "07"), as time pickers' labels show it. */
fun Int.formatTimeUnit(): String = toString().padStart(2, '0')
