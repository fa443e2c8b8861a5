/*
 * Starts a wallet charge and returns the payment URL from the response.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.ChargeWalletRequest

internal suspend fun walletChargeJob(s: ApiServices2, amount: Long, currency: String): String {
    val result = s.apiService.chargeWallet(
        ChargeWalletRequest(
            amount = amount.toInt(),
            driver = currency,
            callbackUrl = "danees://payment/checkout-callback?target=wallet"
        )
    )
    // Throws when the response has no data or no paymentUrl.
    return result.data?.paymentUrl ?: throw Exception("Payment URL missing")
}
