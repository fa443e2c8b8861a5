/*
 * Click handler for a member's device rows. It ignores any item that is not a device activation,
 * and does nothing while the view model has no course key.
 */
package callbacks

import androidx.lifecycle.viewModelScope
import app.model.CourseDeviceActivation
import app.usermanagement.LoadMemberCoroutine
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment

/**
 * Row click of the course member details screen's device list ([kind] 17): the member's device
 * activation is removed (LoadMemberCoroutine), then the member's details are loaded again.
 */
class UserItemClickListener(val kind: Int, val fragment: UserDetailsFragment) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        val activation = item as? CourseDeviceActivation ?: return
        val viewModel = fragment.userDetailsViewModel
        if (viewModel.courseKey.isNullOrEmpty()) return
        // Both steps run in one coroutine in the view model's scope. The reload starts only after
        // the removal coroutine returns, and the work is not tied to the fragment's view.
        viewModel.viewModelScope.launch {
            LoadMemberCoroutine(viewModel, activation.id)()
            viewModel.loadDetails()
        }
    }
}
