package app.model

/**
 * The request failed for a reason the app does not know.
 */
object UnknownError : ApiError
