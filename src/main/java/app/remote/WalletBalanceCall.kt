/*
 * Fetches the wallet balance and maps it to Wallet.
 */
package app.remote

import app.model.Wallet

class WalletBalanceCall(
    private val repository: ApiServices2
) {
    suspend operator fun invoke(): Wallet {
        val response = repository.apiService.getWalletBalance()
        val data = response.data
        // A missing payload or field becomes empty text or zero, and a non-integer balance such as
        // "12.5" also becomes 0.
        return if (data == null) Wallet(updatedAt = "", balance = 0L) else Wallet(
            updatedAt = data.updatedAt ?: "",
            balance = data.balance?.toLongOrNull() ?: 0L
        )
    }
}
