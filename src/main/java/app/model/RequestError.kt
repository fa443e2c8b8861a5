package app.model

/** API error of a request that could not be completed; it stops a multi-file cancellation. */
object RequestError : ApiError
