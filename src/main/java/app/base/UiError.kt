/*
 * Holds the message text of an error, as carried by Error.
 */
package app.base

data class UiError(
    val message: String
)
