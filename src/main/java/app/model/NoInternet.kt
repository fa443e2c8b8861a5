package app.model

/**
 * The request failed for lack of a network connection.
 */
object NoInternet : ApiError
