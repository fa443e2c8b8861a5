/*
 * Applies the filter chosen in a bottom sheet when its confirm action runs. The status value picks
 * one of three screens. Each reads its radio group into a filter value, passes it with the from
 * and to date pairs to that screen's view model updateFilter, and then dismisses the dialog. The
 * date refs are the ones the date pickers write into, so the last dates picked are the ones
 * applied.
 */
package app.usermanagement

import android.view.View
import app.download.RadioGroupBinding
import app.labels.NameViews
import app.model.AccessTarget
import app.model.TransactionType
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import net.ralterex.medad.R
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment
import net.ralterex.medad.rooms.list.RoomsActivity

/**
 * dialogArg and viewArg swap roles by status: for 0 they are the NameViews binding and the
 * fragment, and for the other statuses they are the screen and then its RadioGroupBinding.
 */
class FilterDialogAction(
    val dialogArg: Any?,
    val viewArg: Any?,
    val fromRef: Ref.ObjectRef<Any?>,
    val toRef: Ref.ObjectRef<Any?>,
    val status: Int,
) : (BottomSheetDialog, View) -> Unit {
    override fun invoke(dialog: BottomSheetDialog, view: View) {
        when (status) {
            0 -> {
                val binding = dialogArg as NameViews
                val f = viewArg as ManageUsersFragment
                // Any other checked id, including -1 when nothing is checked, gives null and so
                // clears the status filter.
                val status = when (binding.radioGroup.checkedRadioButtonId) {
                    R.id.rbFilterActive -> AccessTarget.ACTIVE
                    R.id.rbFilterExpired -> AccessTarget.EXPIRED
                    else -> null
                }
                // The casts hold only while the refs contain null or a Pair, which is what
                // ManageUsersSetup and FilterResultHandler store.
                f.getUsersViewModel().updateFilter(status, fromRef.element as Pair<String?, String?>?, toRef.element as Pair<String?, String?>?)
                dialog.dismiss()
            }
            1 -> {
                val f = dialogArg as TransactionHistoryFragment
                val binding = viewArg as RadioGroupBinding
                val type = when (binding.radioGroup.checkedRadioButtonId) {
                    R.id.rbFilterDeposit -> TransactionType.DEPOSIT
                    R.id.rbFilterWithdraw -> TransactionType.WITHDRAW
                    else -> null
                }
                f.getViewModel().updateFilter(type, fromRef.element as Pair<String?, String?>?, toRef.element as Pair<String?, String?>?)
                dialog.dismiss()
            }
            else -> {
                val defaultValue = RoomsActivity.DEFAULT_VALUE
                val f = dialogArg as RoomsActivity
                val binding = viewArg as RadioGroupBinding
                // Room state is sent as the plain strings "active" or "inactive", and null means
                // no state filter.
                val state = when (binding.radioGroup.checkedRadioButtonId) {
                    R.id.rbFilterActive -> "active"
                    R.id.rbFilterInactive -> "inactive"
                    else -> null
                }
                f.getViewModel().updateFilter(state, fromRef.element as Pair<String?, String?>?, toRef.element as Pair<String?, String?>?)
                dialog.dismiss()
            }
        }
    }
}
