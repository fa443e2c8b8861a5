/*
 * An ApiError case named Conflict, which carries only a message string.
 */
package app.model

data class Conflict(
    val message: String
) : ApiError
