/*
 * Snapshot of the history filters: an optional type and two optional (display, API) date pairs.
 */
package app.wallet

import app.model.TransactionType

data class TransactionFilterState(
    val type: TransactionType?,
    val dateFrom: Pair<String?, String?>?,
    val dateTo: Pair<String?, String?>?
)
