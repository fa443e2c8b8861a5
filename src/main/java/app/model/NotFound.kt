/*
 * An ApiError case named NotFound, which carries only its message.
 */
package app.model

data class NotFound(
    val message: String,
) : ApiError
