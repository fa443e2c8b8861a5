/*
 * Fetches wallet transactions from the API and maps the response into a
 * WalletTransactionsListResponse, giving every missing field a default.
 */
package app.remote

import app.model.TransactionType
import app.model.WalletTransaction
import app.model.WalletTransactionsListResponse

class FetchWalletTransactions(
    private val repository: ApiServices2,
    private val perPage: Int,
    private val type: String?,
    private val source: String?,
    private val reason: String?,
    private val cursor: String?
) {
    suspend operator fun invoke(): WalletTransactionsListResponse {
        val response = repository.apiService.getWalletTransactions(perPage, 10, type, source, reason, cursor)
        val transactionsDto = response.data

        // Null entries are dropped, and a null list yields an empty one. Amount strings that fail
        // toLongOrNull, such as "12.5", become 0. Type strings other than "deposit" or "withdraw"
        // map to UNKNOWN.
        val mapped = transactionsDto?.mapNotNull { dto ->
            if (dto == null) return@mapNotNull null
            WalletTransaction(
                id = dto.id ?: "",
                amount = dto.amount?.toLongOrNull() ?: 0L,
                type = when (dto.type) {
                    "deposit" -> TransactionType.DEPOSIT
                    "withdraw" -> TransactionType.WITHDRAW
                    else -> TransactionType.UNKNOWN
                },
                source = dto.source ?: "",
                reason = dto.reason ?: "",
                description = dto.description ?: "",
                createdAt = dto.createdAt ?: ""
            )
        } ?: emptyList()

        // Without meta the result reads as page 1 of 1, total 0, 10 per page.
        val meta = response.meta
        return WalletTransactionsListResponse(
            transactions = mapped,
            currentPage = meta?.currentPage ?: 1,
            totalPages = meta?.lastPage ?: 1,
            totalCount = meta?.total ?: 0,
            perPage = meta?.perPage ?: 10
        )
    }
}
