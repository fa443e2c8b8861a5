package app.model

/**
 * A failure shown with the generic error text.
 */
object GenericError : ApiError
