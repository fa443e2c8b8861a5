/*
 * Records one wallet transaction's amount, type, source, reason and description.
 */
package app.model

data class WalletTransaction(
    val id: String,
    val amount: Long,
    val type: TransactionType,
    val source: String,
    val reason: String,
    val description: String,
    val createdAt: String,
)
