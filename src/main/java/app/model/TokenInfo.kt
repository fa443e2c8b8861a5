/*
 * One access token with its device and whether it is the current token.
 */
package app.model

data class TokenInfo(
    val id: String,
    val name: String,
    val isCurrentToken: Boolean,
    val lastUsed: String,
    val createdAt: String,
    val device: Device,
)
