/*
 * An ApiError case named PayloadTooLarge, which holds just a message.
 */
package app.model

data class PayloadTooLarge(
    val message: String
) : ApiError
