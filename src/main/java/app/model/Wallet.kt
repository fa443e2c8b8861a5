/*
 * Holds a wallet's whole-number balance and its last update time.
 */
package app.model

data class Wallet(
    val balance: Long,
    val updatedAt: String,
)
