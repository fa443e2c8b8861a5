package app.base

/**
 * The user-facing text of a failed request.
 */
data class ErrorMessage(val message: String)
