/*
 * Maps each transaction type to its label resource. The when has no else, so adding a
 * TransactionType value stops compilation until it gets a label.
 */
package app.wallet

import app.model.TransactionType
import net.ralterex.medad.R

/** The string resource that names a transaction type on a filter chip. */
class TransactionTypeLabel(val labelRes: Int)

fun TransactionType.toLabelResource(): TransactionTypeLabel = TransactionTypeLabel(
    when (this) {
        TransactionType.DEPOSIT -> R.string.transaction_type_deposit
        TransactionType.WITHDRAW -> R.string.transaction_type_withdraw
        TransactionType.UNKNOWN -> R.string.transaction_type_unknown
    }
)
