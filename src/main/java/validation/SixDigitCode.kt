package validation

/**
 * The phone screen's check of the number typed after the country code: digits only, a mobile
 * number of ten digits (eleven when written with its leading 0).
 */
fun String.isSixDigitLongDigits(): Boolean =
    all { it in '0'..'9' } && (length == 10 || (length == 11 && startsWith("0")))
