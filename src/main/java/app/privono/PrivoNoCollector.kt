/*
 * Turns each value from one of the fragment's view-model flows into UI work, with the kind number
 * picking the branch. Each observer job builds one collector per flow, and kind is fixed at
 * construction, so an instance handles only one kind. Several branches cast the fragment's binding
 * to ProfileBinding, so its view must exist when a value arrives.
 */
package app.privono

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base.AppBaseModel
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.base.EmptyState
import app.binding.ProfileBinding
import app.common.ViewUtils
import app.model.Avatar
import app.model.CourseType
import app.model.ManageCourseDetails
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.result.ShowSuccessSnack
import app.ui.ImageCropDialog
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment
import net.ralterex.medad.R

/**
 * kind selects the flow: 0 instituteUri, 1 eventStore, 2 avatar, 3 photo, 4 content, 5 teacherUri,
 * 6 teachers, 7 submit, 8 saveAction; any other value is treated as finish.
 */
class PrivoNoCollector(
    private val fragment: PrivoNoFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Values arrive untyped, so each branch casts to the type its flow emits; a value of another
     * type throws instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> { // instituteUri
                // A null URI returns early, leaving courseType unchanged and showing no dialog.
                val uri = value as Uri? ?: return
                fragment.courseType = CourseType.INSTITUTE
                val dialog = ImageCropDialog().apply { arguments = bundleOf("arg_uri" to uri) }
                dialog.show(fragment.parentFragmentManager, null)
                // The prefetch runs in viewModelScope, so it continues after emit returns and is
                // cancelled only with the view model.
                fragment.searchViewModel.viewModelScope.launch { PrefetchAllJob(fragment.searchViewModel).run() }
            }
            1 -> { // eventStore
                // The success snackbar uses a fixed text rather than anything from the event, and
                // null or unmatched events do nothing.
                when (val event = value as AccessEvent?) {
                    is ShowErrorSnack   -> ViewUtils.showSnackbar((fragment.binding as ProfileBinding).root, MessageType.ERROR,   event.message, null)
                    is ShowSuccessSnack -> ViewUtils.showSnackbar((fragment.binding as ProfileBinding).root, MessageType.SUCCESS, "role_updated", null)
                    is TeacherSaved -> {
                        // The saved teacher's id and the phone field's current text are written to
                        // settingsViewModel before navigating.
                        val teacherId = event.id
                        val phone = (fragment.binding as ProfileBinding).phoneInput.text.toString()
                        fragment.settingsViewModel.teacherId.value = teacherId
                        fragment.settingsViewModel.phone.value = phone
                        fragment.navigateWithTransition(R.id.bottomSheetDialogFragment, 2131363403)
                    }
                    is TeacherRemoved -> {
                        ViewUtils.showSnackbar((fragment.binding as ProfileBinding).root, MessageType.SUCCESS, fragment.getString(
                            R.string.permission_manager_role_removed), null)
                    }
                    else -> Unit
                }
            }
            2 -> { // avatar
                // The avatar renders only while no photo is set; with kind 3 this lets a picked
                // photo win over the avatar whichever flow emits first.
                if (fragment.searchViewModel.photo.value == null) {
                    fragment.renderState(value as Avatar?)
                }
            }
            3 -> { // photo
                val bmp = value as Bitmap?
                if (bmp != null) {
                    val b = fragment.binding as ProfileBinding
                    b.photo.isVisible = true
                    with(Glide.with(fragment.requireContext())) { load(bmp).b().into(b.photo) }
                    b.avatar.isVisible = false
                    b.card.isVisible = false
                } else {
                    // Clearing the photo falls back to the current avatar value.
                    fragment.renderState(fragment.searchViewModel.avatar.value)
                }
            }
            4 -> { // content
                // Example: LoadingState shows and starts the shimmer and hides toolbar and scroll;
                // ErrorState shows the toolbar with the error message; EmptyState shows the scroll
                // without touching the inputs; null hides all three and stops the shimmer.
                val state     = value as AppBaseModel?
                val isLoading = state is LoadingState
                val isSuccess = state is SuccessState<*>
                val isError   = state is ErrorState
                val isEmpty   = state is EmptyState
                val b: ProfileBinding = fragment.requireBinding()
                b.shimmer.isVisible = isLoading
                b.toolbar.root.isVisible = isError
                b.scroll.isVisible = isSuccess || isEmpty
                if (isLoading) b.shimmer.startShimmer() else b.shimmer.stopShimmer()
                if (isSuccess) {
                    // data must be a ManageCourseDetails; an absent institute passes null to
                    // nameInput.
                    val course = (state as SuccessState<*>).data as ManageCourseDetails
                    b.phoneInput.setText(course.title)
                    b.emailInput.setText(course.description)
                    b.nameInput.setText(course.institute?.title)
                } else if (isError) {
                    b.toolbar.messageText.text = (state as ErrorState).error.message
                }
            }
            5 -> { // teacherUri
                val uri = value as Uri? ?: return
                fragment.courseType = CourseType.TEACHER
                val dialog = ImageCropDialog().apply { arguments = bundleOf("arg_uri" to uri) }
                dialog.show(fragment.parentFragmentManager, null)
                fragment.searchViewModel.viewModelScope.launch { PrefetchPendingJob(fragment.searchViewModel).run() }
            }
            6 -> { // teachers
                fragment.teachersAdapter.submitList(value as List<app.model.Instructor>?)
            }
            7 -> { // submit
                val state = value as AppBaseModel?
                val b: ProfileBinding = fragment.requireBinding()
                // Kinds 7 and 8 drive the same submit button, so whichever flow emitted last
                // decides its loading state.
                ViewUtils.setButtonLoading(b.submitButton, state is LoadingState, fragment.requireContext().getDrawable(R.drawable.white_circular_progress))
            }
            8 -> { // saveAction
                val state2 = value as AppBaseModel?
                val b: ProfileBinding = fragment.requireBinding()
                ViewUtils.setButtonLoading(b.submitButton, state2 is LoadingState, fragment.requireContext().getDrawable(R.drawable.white_circular_progress))
            }
            else -> { // finish
                // Only a SuccessState closes the activity; null and every other state are ignored.
                if (value as AppBaseModel? is SuccessState<*>) fragment.requireActivity().finish()
            }
        }
    }
}
