/*
 * Both actions run in the view model's coroutine scope, so the click never waits on them.
 * Submitting also needs a non-null, non-zero amount and passes along the view model's selected
 * driver.
 */
package app.balance.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.ralterex.medad.R

/** Click listener whose action is chosen by [kind]: 0 reloads, anything else submits the selected amount. */

class BalanceClickListener(val owner: PaymentAmountFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.viewModel.viewModelScope.launch {
                    owner.viewModel.reload()
                }
            }
            else -> {
                val selected = owner.selectedAmount
                // Null and 0L both count as nothing chosen. For example, 0L shows the
                // please-select message instead of paying.
                if (selected != null && selected != 0L) {
                    val amount = owner.selectedAmount!!
                    // The driver is captured at click time, not inside the coroutine.
                    val driver = owner.viewModel.selectedDriver
                    owner.viewModel.viewModelScope.launch {
                        owner.viewModel.paymentState(amount, driver)
                    }
                } else {
                    owner.binding.errorText.text = owner.getString(R.string.please_select_amount)
                    owner.binding.errorText.visibility = View.VISIBLE
                }
            }
        }
    }
}
