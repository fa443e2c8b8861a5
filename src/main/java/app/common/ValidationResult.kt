/*
 * Defaults to a valid result with no message, while failures carry the text to show.
 */
package app.common

data class ValidationResult(
    val isValid : Boolean = true,
    val errorMessage : String? = null
)
