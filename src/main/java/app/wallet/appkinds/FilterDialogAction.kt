/*
 * Confirm handler of the wallet filter sheet. It reads the checked radio button and the current
 * contents of the two Ref holders, passes them to the view model in one updateFilter call, then
 * dismisses. Because the refs are mutable holders, dates changed after the handler was built are
 * still seen.
 */
package app.wallet.appkinds

import android.view.View
import app.download.RadioGroupBinding
import app.model.TransactionType
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import net.ralterex.medad.R
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

/**
 * The wallet history's kind (status 1) of app.usermanagement.FilterDialogAction (whose other kinds
 * belong to the course members and rooms screens), so the wallet builds on its own: the filter
 * sheet's confirm button applies the chosen type (deposit, withdrawal or all) and the picked dates
 * ([fromRef] and [toRef] hold (display text, query value) pairs), then closes the sheet.
 */
class FilterDialogAction(
    val dialogArg: Any?,
    val viewArg: Any?,
    val fromRef: Ref.ObjectRef<Any?>,
    val toRef: Ref.ObjectRef<Any?>,
    val status: Int,
) : (BottomSheetDialog, View) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(dialog: BottomSheetDialog, view: View) {
        // dialogArg must be the history fragment and viewArg the sheet's binding; any other type
        // makes these casts throw.
        val f = dialogArg as TransactionHistoryFragment
        val binding = viewArg as RadioGroupBinding
        // Any other checked id, including -1 when nothing is checked, gives null, which
        // requestPage sends as no type filter.
        val type = when (binding.choiceGroup.checkedRadioButtonId) {
            R.id.rbFilterDeposit -> TransactionType.DEPOSIT
            R.id.rbFilterWithdraw -> TransactionType.WITHDRAW
            else -> null
        }
        // An unset ref passes null for that date. The filter is updated before the sheet closes.
        f.getViewModel().updateFilter(type, fromRef.element as Pair<String?, String?>?, toRef.element as Pair<String?, String?>?)
        dialog.dismiss()
    }
}
