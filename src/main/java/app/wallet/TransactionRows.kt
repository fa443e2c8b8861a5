/*
 * Fills one wallet transaction row for the mixed list adapter. Whether the row is open is read
 * from the adapter's shared dependency set. JvmName fixes the generated Java class name as
 * TransactionRowsKt.
 */
@file:JvmName("TransactionRowsKt")

package app.wallet

import android.view.View
import app.common.AppUtils
import app.model.TransactionType
import app.model.WalletTransaction
import app.ui.adapter.MixedListAdapter
import net.ralterex.medad.R

/**
 * Shows [item] in a wallet transaction row: its type, the amount (a withdrawal with a minus sign, in
 * red), its date, and its description, open when the adapter's set of open rows holds its id (a tap
 * on the row opens or closes it, ClickHandler kind 1).
 */
fun bindTransaction(adapter: MixedListAdapter, holder: TransactionViewHolder, item: WalletTransaction) {
    val binding = holder.binding
    val context = binding.root.context
    binding.title?.setText(item.type.toLabelResource().labelRes)
    val amount = AppUtils.formatToman(context, item.amount)
    val withdraw = item.type == TransactionType.WITHDRAW
    // A withdrawal shows as -X. Any other type, deposits and UNKNOWN included, shows as +X.
    binding.amount?.text = if (withdraw) "-$amount" else "+$amount"
    binding.amount?.setTextColor(context.getColor(if (withdraw) R.color.app_red else R.color.message_success))
    binding.date?.text = item.createdAt
    // ifEmpty falls back to the reason only for an empty description; a blank but non-empty
    // description is shown as it is.
    binding.tvMessage.text = item.description.ifEmpty { item.reason }
    @Suppress("UNCHECKED_CAST")
    val open = (adapter.dependency as MutableSet<Any?>).contains(item.id)
    binding.tvMessage.visibility = if (open) View.VISIBLE else View.GONE
    // Both states are set explicitly, so a holder bound again never keeps the previous item's
    // expansion.
    binding.ivChevron.rotation = if (open) 180f else 0f
}
