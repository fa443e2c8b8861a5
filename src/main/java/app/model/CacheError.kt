package app.model

/**
 * API error of a reply that lacked the data the caller needs.
 */
object CacheError : ApiError
