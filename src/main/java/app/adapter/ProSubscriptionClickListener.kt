/*
 * Handles clicks on the subscription screen, and the constructor's mode picks the action. Mode 0
 * dismisses the sheet controller, 1 asks the view model to refresh, 2 opens the plans bottom
 * sheet, and any other value buys the plan selected in plansAdapter. Opening the sheet stores its
 * binding and dialog on the activity. ProSubscriptionObserver reads them to fill the list and
 * drive the confirm button. The sheet's confirm button is wired back here with mode 3.
 */
package app.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.AppUtils
import app.common.showBindingBottomSheet
import app.binding.PlansSheetBinding
import app.usermanagement.DismissResetListener
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity

internal class ProSubscriptionClickListener(private val activity: ProSubscriptionActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode) {
            0 -> activity.getSheetController().dismiss()
            1 -> activity.getViewModel().refresh()
            2 -> activity.let {
                val inflater = it.layoutInflater
                val view = inflater.inflate(2131558494, null, false)
                // Holds the id of the view being looked up, so the exception below names whichever
                // of the two lookups failed first.
                var missingId = 2131362213
                val button = ViewBindings.findChildViewById<View>(view, 2131362213) as MaterialButton?
                if (button != null) {
                    missingId = 2131362214
                    val recycler = ViewBindings.findChildViewById<View>(view, 2131362214) as RecyclerView?
                    if (recycler != null) {
                        // Once the binding is stored in pricingAdapter, ProSubscriptionObserver's
                        // plans and payment branches can reach the sheet. Until then they skip
                        // their sheet work.
                        val binding = PlansSheetBinding(view as LinearLayout, button, recycler)
                        val dialog = it.showBindingBottomSheet(binding, true)
                        it.pricingAdapter = binding
                        it.billingHelper = dialog
                        recycler.layoutManager = LinearLayoutManager(recycler.context)
                        val listAdapter = it.plansAdapter
                        // Any selection left from an earlier opening is cleared here. It is then
                        // reapplied by position if that plan id is still in the current list. When
                        // the id is gone, indexOfFirst returns -1 and nothing is reselected.
                        val pending = listAdapter.selectedId
                        listAdapter.selectedId = null
                        if (pending != null) {
                            val list = listAdapter.currentList
                            val index = list.indexOfFirst {
                                (it as app.model.SubscriptionPlan).id == pending.toInt()
                            }
                            if(index != -1) {
                                listAdapter.selectItem(index)
                            }
                        }
                        val btnConfirm = binding.secondary as MaterialButton
                        // The button starts disabled. The confirm handler below also does nothing
                        // while no plan id is selected.
                        btnConfirm.isEnabled = false
                        val viewModel = it.getViewModel()
                        viewModel.viewModelScope.launch {
                            SubscriptionSetupJob(viewModel).invoke()
                        }
                        btnConfirm.setOnClickListener(ProSubscriptionClickListener(it, 3))
                        dialog.setOnDismissListener(DismissResetListener(2, it))
                        return
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> activity.let {
                val listAdapter = it.plansAdapter
                val selectedId = listAdapter.selectedId
                if (selectedId != null) {
                    val viewModel = it.getViewModel()
                    viewModel.purchase(selectedId)
                }
            }
        }
    }
}
