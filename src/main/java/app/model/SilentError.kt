package app.model

/**
 * A failure that is not shown to the user.
 */
object SilentError : ApiError
