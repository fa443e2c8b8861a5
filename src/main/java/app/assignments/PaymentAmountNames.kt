/*
 * Extension aliases that expose existing fragment, binding and utility members under other names.
 * Each getter reads through to its source on every access and keeps no state. formatAmount passes
 * its arguments unchanged to formatToman.
 */
package app.assignments

import app.balance.ui.PaymentAmountFragment
import app.common.AppUtils
import app.databinding.PaymentAmountBinding
import android.content.Context

// The payment amount sheet's members under the names InputFieldWatcher reads.

/** True while the amount text is replaced by a preset choice. */
internal val PaymentAmountFragment.isPresetSelection: Boolean get() = hasPendingResult

internal val PaymentAmountFragment.priceMap: Map<Int, Long> get() = amountMap

internal val PaymentAmountFragment.suffix: String get() = amountSuffix

internal val PaymentAmountBinding.amountOptions get() = amountGroup

internal val PaymentAmountBinding.confirmButton get() = submitButton

internal fun AppUtils.formatAmount(context: Context, amount: Long): String = formatToman(context, amount)
