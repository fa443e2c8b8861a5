package validation

/** True when the text is exactly six digits (0-9). */
fun String.isSixDigitLongDigits(): Boolean = length == 6 && all { it in '0'..'9' }
