/*
 * Handles the join button of a course's confirm dialog. A click with the box unticked is ignored.
 * Otherwise the request runs in the courses view model's scope, with a loading state set on its
 * event flow before the call and an empty state after it. The dialog then closes, and either an
 * error snack is sent or the course list is reloaded.
 */
package app.join

import android.app.Dialog
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.LoadingState
import app.core.BaseViewModel
import app.courses.CoursesViewModel
import app.model.ApiError
import app.model.Course
import app.remote.safeApiCall
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.ui.DialogJoinConfirmBinding
import kotlinx.coroutines.launch
import net.ralterex.medad.courses.CoursesFragment

/**
 * The join button of the confirm dialog of a community course (kind 2): once the box is ticked,
 * activates the course on this device (POST courses/{course}/access-plans/devices/activate),
 * closes the dialog and reloads the list; a failure is shown as an error snack.
 */
class JoinCourseClickListener(
    private val binding: DialogJoinConfirmBinding,
    private val fragment: CoursesFragment,
    private val course: Course,
    private val dialog: Dialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!binding.checkBox.isChecked) return
        val viewModel: CoursesViewModel = fragment.viewModel
        // The dialog's binding is stored on the fragment before the request is launched.
        fragment.sessionDialogBinding = binding
        viewModel.viewModelScope.launch {
            viewModel.mutableEvents.value = LoadingState
            val services = viewModel.repository.remoteServices
            val result = safeApiCall(services.gson) { services.apiService.activateAccessPlanDevice(course.hashId) }
            // EmptyState is set whatever the outcome, so the loading indicator is cleared before
            // the dialog is dismissed or an error is shown.
            viewModel.mutableEvents.value = EmptyState
            dialog.dismiss()
            // Any result other than ErrorResult counts as success and triggers a full reload of
            // the course list.
            if (result is ErrorResult<*>) {
                viewModel.sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(result.error as ApiError)))
            } else {
                viewModel.loadCourses()
            }
        }
    }
}
