/*
 * The general ApiError case, which carries a message and nothing else.
 */
package app.model

data class General(
    val message: String,
) : ApiError
