/*
 * Turns streamed states into repository or screen updates. UiStateCollector maps a course result
 * into PhotoRepository states and one-shot events. The other two collectors drive a button spinner
 * and an error text from AppBaseModel states. On success, ManageUsersStateCollector dismisses its
 * dialog, while ProfileStateCollector switches to the OTP step and restarts the countdown.
 */
package app.privono

import android.view.View
import app.base.AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.binding.StateBinding
import app.common.ViewUtils
import app.core.errorMessage
import app.core.toUiError
import app.event.SaveSuccessEvent
import app.model.ManageCourseDetails
import app.profile.CountdownCoroutine
import app.profile.VerifyMode
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import app.result.UiEvent
import app.ui.adapter2.SimpleItemBinding
import androidx.lifecycle.viewModelScope
import i.f_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class UiStateCollector(private val viewModel: PhotoRepository, private val instituteId: String, private val search: String) : FlowCollector<UiEvent<ManageCourseDetails>> {
    override suspend fun emit(uiEvent: UiEvent<ManageCourseDetails>) {
        when(uiEvent) {
            is SuccessResult -> {
                // loadingState gets a Unit success to stop loading, while courseState carries the
                // loaded details.
                viewModel.loadingState.value = SuccessState(Unit)
                viewModel.courseState.value = SuccessState(uiEvent.data)
                // Mirrors the search decision in LoadCourseContentContinuation. An empty
                // instituteId against a null title counts as different, so the search still
                // refreshes.
                if (instituteId != uiEvent.data.institute?.title || viewModel.searchState.value != null) {
                    viewModel.refreshSearch(search)
                }
                // The event goes out only after both states are set.
                viewModel.sendEvent(SaveSuccessEvent)
            }
            is ErrorResult -> {
                // The same error feeds both the error state and the snackbar text; courseState is
                // left unchanged.
                viewModel.loadingState.value = ErrorState(uiEvent.error.toUiError())
                viewModel.sendEvent(ShowErrorSnack(uiEvent.error.errorMessage))
            }
        }
    }
}

class ManageUsersStateCollector(
    private val fragment: ManageUsersFragment,
    private val binding: StateBinding,
    private val dialog: f_2
) : FlowCollector<AppBaseModel> {
    override suspend fun emit(value: AppBaseModel) {
        val errorText = binding.errorText
        val actionButton = binding.actionButton
        // Every branch sets the spinner, and only LoadingState turns it on.
        when (value) {
            is EmptyState -> {
                ViewUtils.setLoading(actionButton, false, null)
                errorText.visibility = View.GONE
            }
            is LoadingState -> {
                ViewUtils.setLoading(actionButton, true, null)
                errorText.visibility = View.GONE
            }
            is SuccessState -> {
                ViewUtils.setLoading(actionButton, false, null)
                // Success dismisses the dialog without touching errorText.
                dialog.dismiss()
            }
            is ErrorState -> {
                ViewUtils.setLoading(actionButton, false, null)
                errorText.text = value.error.message
                errorText.visibility = View.VISIBLE
            }
        }
    }
}

class ProfileStateCollector(
    private val binding: SimpleItemBinding,
    private val verifyMode: Ref.ObjectRef<VerifyMode>,
    private val fragment: UserProfileFragment
) : FlowCollector<AppBaseModel> {
    override suspend fun emit(value: AppBaseModel) {
        val actionButton = binding.actionButton
        // The spinner runs only for LoadingState; every other state, EmptyState included, stops
        // it.
        ViewUtils.setLoading(actionButton, value is LoadingState, null)
        // The error text is made visible here, and this collector never hides it again.
        if (value is ErrorState) {
            val error = value.error
            val errorText = binding.errorText
            errorText.text = error.message
            errorText.visibility = View.VISIBLE
        }
        // verifyMode is a shared Ref, so the switch to VERIFY_OTP is seen by whoever holds the
        // same Ref.
        if (value is SuccessState) {
            // Code was sent: switch the screen to the OTP step and restart the countdown
            verifyMode.element = VerifyMode.VERIFY_OTP
            binding.firstStepLayout.visibility = View.GONE
            binding.otpLayout.visibility = View.VISIBLE
            actionButton.text = fragment.getString(2132018561)
            val title = fragment.getString(2132017616)
            binding.titleText.text = title
            ViewUtils.showKeyboard(binding.codeInput)
            val viewModel = fragment.viewModel
            // The old job is cancelled first so that only one countdown runs.
            viewModel.countdownJob?.cancel()
            viewModel.countdownJob = viewModel.viewModelScope.launch(block = CountdownCoroutine(viewModel))
            // uiState is set back to EmptyState once the OTP step is shown.
            fragment.viewModel.uiState.value = EmptyState
        }
    }
}
