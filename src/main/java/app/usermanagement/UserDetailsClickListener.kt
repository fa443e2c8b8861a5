/*
 * Handles click actions on UserDetailsFragment, chosen by kind. Kind 0 asks to confirm kicking the
 * shown user and passes UserDetailsAction kind 1 as the dialog's callback. Kind 1 opens the user
 * edit dialog, kind 2 navigates to contract details, and any other kind reloads the view model.
 * Each branch reads the fragment at click time, so requireContext and requireActivity throw if the
 * fragment is no longer attached.
 */
package app.usermanagement

import app.core.BaseBindingFragment
import app.common.AppUtils
import app.binding.UserEditDialogBinding
import app.base.SuccessState
import android.view.View
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment
import app.model.CourseMemberDetails
import app.usermanagement.appkinds.ActionClickListener
import net.ralterex.medad.R

class UserDetailsClickListener(
    private val owner: UserDetailsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = this.owner

                // Builds the name for the confirmation message from the loaded member details.
                // While the state is not SuccessState, such as loading or error, it returns an
                // empty string.
                fun getUserDisplayName(): String {
                    val vm = fragment.userDetailsViewModel
                    val userState = vm.loadState.value
                    return if (userState is SuccessState<*>) {
                        val first = (userState as SuccessState<CourseMemberDetails>).data.user?.firstName
                        val last = (fragment.userDetailsViewModel.loadState.value as SuccessState<CourseMemberDetails>).data.user?.lastName
                        "$first $last"
                    } else {
                        ""
                    }
                }
                AppUtils.showConfirmDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.kick_user_confirmation_title),
                    fragment.getString(R.string.kick_user_confirmation_message, getUserDisplayName()),
                    null,
                    { UserDetailsAction(fragment, 1).invoke() },
                )
            }
            1 -> {
                val fragment = this.owner
                fun showUserEditDialog() {
                    val activity = fragment.requireActivity()
                    val binding1 = UserEditDialogBinding.inflate(activity.layoutInflater)

                    binding1.title.text = activity.getString(R.string.dialog_user_edit_title)
                    binding1.actionTemplate.text = activity.getString(R.string.dialog_user_edit_template_action)
                    binding1.actionText.hint = activity.getString(R.string.dialog_user_edit_action_hint)
                    // The free-text label and field are hidden and the spinner shown, so the
                    // spinner replaces the text field in this dialog.
                    binding1.actionTextLabel.visibility = View.GONE
                    binding1.actionText.visibility = View.GONE
                    binding1.actionSpinner.visibility = View.VISIBLE
                    val dialog1 = AppUtils.showBindingDialog(activity, binding1, cancelable = true)
                    // UserEditDialogAction kind 0 receives the already shown dialog and its
                    // binding before the submit listener is attached.
                    UserEditDialogAction(fragment, 0).invoke(dialog1, binding1)
                    // Submit is wired through ActionClickListener with UserEditDialogAction kind 1
                    // and the same dialog and binding.
                    binding1.submit.setOnClickListener(
                        ActionClickListener(
                            UserEditDialogAction(fragment, 1),
                            dialog1,
                            binding1,
                            2,
                        ),
                    )
                }
                showUserEditDialog()
            }
            2 -> {
                // Navigates from the fragment itself with no arguments.
                BaseBindingFragment.navigateWithTransition(
                    owner,
                    R.id.action_userDetailFragment_to_contractDetailFragment,
                    null,
                    30,
                )
            }
            else -> {
                this.owner.userDetailsViewModel.reload()
            }
        }
    }
}
