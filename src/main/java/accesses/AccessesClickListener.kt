/*
 * Handles the add and retry clicks of the access-plans screen and builds the plan form dialog. Add
 * opens an empty form through showForm, and retry reloads the plans for the course view model's
 * course id. showForm is public, so it can also open a form filled from an existing plan. The open
 * form's binding is kept on the fragment as formBinding, and its save and update states are
 * collected until the dialog is dismissed.
 */
package accesses

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.FormBinding2
import app.model.AccessPlan
import course.accessesmanagement.ui.DurationToggleListener
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment
import net.ralterex.medad.course_management.accessesManagement.addressInput
import net.ralterex.medad.course_management.accessesManagement.cancelButton
import net.ralterex.medad.course_management.accessesManagement.cityInput
import net.ralterex.medad.course_management.accessesManagement.darkModeSwitch
import net.ralterex.medad.course_management.accessesManagement.emailInput
import net.ralterex.medad.course_management.accessesManagement.nameInput
import net.ralterex.medad.course_management.accessesManagement.notifySwitch
import net.ralterex.medad.course_management.accessesManagement.phoneInput
import net.ralterex.medad.course_management.accessesManagement.pushSwitch
import net.ralterex.medad.course_management.accessesManagement.saveButton
import net.ralterex.medad.course_management.accessesManagement.titleView

/** Clicks of the access-plans screen: kind 0 = the add button (empty form), 1 = retry the list. */
class AccessesClickListener(val fragment: ManageAccessesFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any kind other than 0 acts as retry; when the course id is null, nothing is fetched.
        when (kind) {
            0 -> showForm(fragment, null)
            else -> fragment.courseViewModel.courseId.value?.let { fragment.accessesViewModel.fetchAccesses(it) }
        }
    }

    companion object {
        /** Opens the plan form, filled from [plan] when editing; saving goes through saveAccess. */
        @JvmStatic
        fun showForm(fragment: ManageAccessesFragment, plan: AccessPlan?) {
            val binding = FormBinding2.inflate(fragment.layoutInflater)
            fragment.formBinding = binding
            binding.titleView.isVisible = false
            if (plan != null) {
                binding.nameInput.setText(plan.title)
                // durationDays is shown in emailInput and the three device limits in cityInput,
                // phoneInput and addressInput; a null limit becomes an empty field, not the text
                // null.
                binding.emailInput.setText(plan.durationDays.toString())
                binding.cityInput.setText(plan.maxTotalDevices?.toString() ?: "")
                binding.phoneInput.setText(plan.maxAndroidDevices?.toString() ?: "")
                binding.addressInput.setText(plan.maxWindowsDevices?.toString() ?: "")
                binding.pushSwitch.isChecked = plan.webAccessEnabled
                binding.darkModeSwitch.isChecked = plan.isWatermarkActive
            }
            binding.notifySwitch.setOnCheckedChangeListener(DurationToggleListener(binding, 0))
            val dialog = fragment.createDialog(binding, true)
            // Without a plan the id sent is -1, otherwise it is the plan's id; this button always
            // passes false as the last argument.
            binding.saveButton.setOnClickListener { fragment.saveAccess(binding, plan?.id ?: -1, false) }
            binding.cancelButton.setOnClickListener { dialog.dismiss() }
            val viewModel = fragment.accessesViewModel
            val job = fragment.viewLifecycleOwner.lifecycleScope.launch {
                // drop(1) skips the first value each flow delivers when collection starts, so a
                // result left from an earlier form is not rendered into this one. Null states are
                // ignored.
                merge(viewModel.saveAccessState.drop(1), viewModel.updateAccessState.drop(1)).collect { state ->
                    if (state != null) ManageAccessesFragment.renderState(fragment, state, binding, dialog)
                }
            }
            // Cancels this form's collector, then clears formBinding only if it still holds this
            // form, so an older dialog closing after a newer one opened leaves the newer binding
            // in place.
            dialog.setOnDismissListener {
                job.cancel()
                if (fragment.formBinding === binding) fragment.formBinding = null
            }
            dialog.show()
        }
    }
}
