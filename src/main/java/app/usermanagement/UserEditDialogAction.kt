/*
 * Handles an edit dialog callback that receives the AlertDialog and its binding, with the
 * constructor's mode choosing the behaviour. Mode 0 starts loading access plans when a course key
 * exists, stores the binding and dialog on the fragment, prefills the dropdown with the member's
 * current plan title and installs item-click and dismiss listeners. Every other mode calls
 * reloadUserDetails(false) on the fragment.
 */
package app.usermanagement

import androidx.lifecycle.viewModelScope
import app.base.SuccessState
import app.binding.UserEditDialogBinding
import app.usermanagement.appkinds.ItemClickListener
import app.usermanagement.appkinds.DismissResetListener
import androidx.appcompat.app.AlertDialog
import app.model.CourseMemberDetails
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment

class UserEditDialogAction(
    private val fragment: UserDetailsFragment,
    private val mode: Int
) : (AlertDialog, UserEditDialogBinding) -> Unit {

    override fun invoke(dialog: AlertDialog, editBinding: UserEditDialogBinding) {
        when (mode) {
            0 -> {
                val viewModel = fragment.userDetailsViewModel
                val courseKey = viewModel.courseKey
                // Plans are only requested when courseKey is neither null nor empty; otherwise the
                // dropdown stays unfilled.
                if (!courseKey.isNullOrEmpty()) {
                    viewModel.viewModelScope.launch {
                        viewModel.loadAccessPlans()
                    }
                }
                // Storing the binding and dialog is what lets the form and submit states in
                // UserDetailsStateHandler update and dismiss this dialog.
                fragment.shimmerBinding = editBinding
                fragment.statusHelper = dialog
                // The current details value is read once, so the dropdown is prefilled only if
                // details have already loaded successfully; a null plan title is passed through to
                // setText.
                val currentState = viewModel.detailsFlow.value
                if (currentState is SuccessState<*>) {
                    val binding = fragment.shimmerBinding
                    if (binding != null) {
                        val title = (currentState.data as CourseMemberDetails).accessPlan?.title
                        binding.dropdown.setText(title)
                    }
                }
                // The listeners are attached through the stored fields, so they go on this
                // dialog's dropdown and on the dialog itself.
                fragment.shimmerBinding?.dropdown?.setOnItemClickListener(
                    ItemClickListener(fragment, 4)
                )
                fragment.statusHelper?.setOnDismissListener(
                    DismissResetListener(0, fragment)
                )
            }
            else -> fragment.reloadUserDetails(false)
        }
    }
}
