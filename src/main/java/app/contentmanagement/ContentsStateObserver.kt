/*
 * Collects two kinds of values for the contents screen, chosen by kind. Kind 0 treats each value
 * as a UI state for the course item list, and any other kind treats it as an access event. For
 * states, it shows or hides the list, the empty container and the error layout. It puts the
 * shimmer adapter in place while loading, swaps to the real adapter on success, and shows the
 * error text on failure. For events, it shows an error snackbar with the event's message, or a
 * success snackbar when settings are saved, and ignores all other events.
 */
package app.contentmanagement

import android.widget.TextView
import androidx.core.view.isVisible
import net.ralterex.medad.core_ui.model.UiState as AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.chapters.SettingsSavedEvent
import app.common.ViewUtils
import app.model.CourseItem
import app.result.AccessEvent
import app.result.ShowErrorSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

class ContentsStateObserver(val fragment: ManageContentsInChapterFragment, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as AppBaseModel<List<CourseItem>>
                // The view binding must exist; a null binding throws here.
                val binding = fragment.binding!!
                // The list stays visible while loading so the shimmer rows show inside it. An
                // empty success shows both the empty list and the empty container.
                binding.manageChapterContentsRv.isVisible = state is LoadingState || state is SuccessState
                binding.dataStateEmptyContainer.isVisible = state is SuccessState && state.data.isEmpty()
                binding.stateLayout.root.isVisible = state is ErrorState
                when (state) {
                    LoadingState -> {
                        binding.manageChapterContentsRv.adapter = fragment.courseContentsShimmerAdapter
                        fragment.courseContentsShimmerAdapter.showShimmer()
                    }
                    is SuccessState -> {
                        // The real adapter is attached only when it is not already attached, so
                        // repeated successes only submit a new list and do not reattach the
                        // adapter.
                        fragment.courseContentsAdapter.submitList(state.data)
                        fragment.courseContentsShimmerAdapter.hideShimmer()
                        if (binding.manageChapterContentsRv.adapter != fragment.courseContentsAdapter) binding.manageChapterContentsRv.adapter = fragment.courseContentsAdapter
                    }
                    is ErrorState -> {
                        (binding.stateLayout.messageText as TextView).text = state.error.message
                        fragment.courseContentsShimmerAdapter.hideShimmer()
                    }
                    EmptyState -> {}
                }
            }
            else -> {
                // In event mode every value must be an AccessEvent, or this cast throws.
                val event = value as AccessEvent
                when (event) {
                    is ShowErrorSnack -> {
                        ViewUtils.showSnackbar(fragment.binding!!.root, MessageType.ERROR, event.message, null)
                    }
                    is SettingsSavedEvent -> {
                        ViewUtils.showSnackbar(fragment.binding!!.root, MessageType.SUCCESS, fragment.getString(R.string.settings_saved), null)
                    }
                    else -> {}
                }
            }
        }
    }
}
