/*
 * An ApiError case named Unauthorized, which carries only its message text.
 */
package app.model

data class Unauthorized(
    val message: String,
) : ApiError
