/*
 * Holds one picked date as text to show and as text to send to the API.
 */
package app.common

data class DatePickerResult(
    val displayValue: String,
    val apiValue: String
)
