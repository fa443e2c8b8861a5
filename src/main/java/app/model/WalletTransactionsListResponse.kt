/*
 * Holds one page of wallet transactions with its paging counts.
 */
package app.model

data class WalletTransactionsListResponse(
    val transactions: List<WalletTransaction>,
    val currentPage: Int,
    val totalPages: Int,
    val totalCount: Int,
    val perPage: Int,
)
