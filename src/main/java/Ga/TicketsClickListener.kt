/*
 * Routes clicks on TicketsFragment views to one of four actions picked by the index fixed at
 * construction: navigating with a transition, opening an entry dialog, opening a filter dialog or
 * opening a sort dialog. Each dialog starts from a freshly inflated binding made with the
 * fragment's layout inflater. Every action reads the fragment through the stored target, so one
 * listener instance serves one action only.
 */
package Ga

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.actions.MultiCaseFunction1
import app.actions.MultiCaseFunction3 as MultiCaseFunction2
import app.actions.appkinds.DispatchingLambda
import app.databinding.CustomAlertBinding
import app.databinding.FilterDialogBinding
import app.ui.SortItem
import app.ui.management.ClickAction
import net.ralterex.medad.ticket.TicketsFragment

class TicketsClickListener(
    private val target: TicketsFragment,
    private val handlerIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any index other than 0, 1 or 2, including a negative one, falls through to the sort
        // dialog.
        when (handlerIndex) {
            0 -> {
                target.navigateWithTransition(2131361939)
            }
            1 -> {
                showEntryDialog(v)
            }
            2 -> {
                showFilterDialog(v)
            }
            else -> {
                showSortDialog(v)
            }
        }
    }

    private fun showEntryDialog(v: View) {
        // The binding is inflated with a null parent and not attached; the builder then takes its
        // root as the dialog's view.
        val bindingCustomAlertBinding =
            CustomAlertBinding.inflate(target.layoutInflater, null, false)
        val scrollView = bindingCustomAlertBinding.root
        val materialAlertDialogBuilder =
            MaterialAlertDialogBuilder(target.requireContext()).setView(scrollView)
        materialAlertDialogBuilder.setCancelable(true)

        val dialog = materialAlertDialogBuilder.create()
        dialog.show()
        // The cancel listener is set only after show(), and ClickAction receives this exact dialog
        // instance together with case 3.
        bindingCustomAlertBinding.dialogCancelButton.setOnClickListener(
            ClickAction(
                dialog,
                3
            )
        )
    }

    private fun showFilterDialog(v: View) {
        val bindingFilterDialogBinding =
            FilterDialogBinding.inflate(target.layoutInflater, null, false)
        // The fragment shows the inflated filter view with its two callbacks
        target.showContentDialog(
            bindingFilterDialogBinding.root,
            MultiCaseFunction1(5),
            MultiCaseFunction2(6)
        )
    }

    /**
     * Shows the sort options dialog.
     */
    private fun showSortDialog(v: View) {
        // Sort keys paired with their label string resources
        val sortOptions = listOf(
            "newest_user" to 2132018137,
            "oldest_user" to 2132018157
        )

        // Show sort dialog with no pre-selected item
        target.showSingleChoiceDialog(
            sortOptions.map { SortItem(it.first, target.getString(it.second)) },
            null,
            DispatchingLambda(7, target)
        )
    }
}
