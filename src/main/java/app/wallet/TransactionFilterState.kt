package app.wallet

import app.model.WalletTransactionType

/**
 * Each date is a pair whose first is shown on buttons; any part may be null.
 */
data class TransactionFilterState(
    val type: WalletTransactionType?,
    val dateFrom: Pair<String?, String?>?,
    val dateTo: Pair<String?, String?>?
)
