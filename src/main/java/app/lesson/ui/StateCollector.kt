/*
 * Applies each emitted value to the lesson fragment's views, with the constructor code picking how
 * the value is read. Curriculum states switch the recycler between the shimmer adapter and the
 * real concat adapter, and keep the empty layout, error layout and header suggestion consistent
 * with the list. Access events dismiss the loading dialog, then show a snackbar or open the online
 * session. Values are cast without checks, so a flow of another type fails at the cast.
 */
package app.lesson.ui

import android.view.View
import net.ralterex.medad.core_ui.model.UiState
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import course.callbacks.NavigateToMeet
import app.common.ViewUtils
import app.model.CourseCurriculum
import app.result.AccessEvent
import app.result.ShowErrorSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R

/**
 * Renders lesson flows: 0 = curriculum state, 1 = access events,
 * anything else = loading state of the online session button.
 */
class StateCollector(val javaClass: Int, val ui: LessonFragment) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (javaClass) {
            0 -> {
                val v = ui
                // Every state below except EmptyState sets the header suggestion and calls
                // notifyItemChanged(0), so the header at position 0 rebinds with it; EmptyState
                // changes nothing.
                when (val state = value as UiState<*>) {
                    is LoadingState -> {
                        v.binding.recyclerView.visibility = View.VISIBLE
                        v.binding.emptyLayout.emptyContainer.visibility = View.GONE
                        v.binding.errorLayout.errorContainer.visibility = View.GONE
                        val h = v.headerAdapter
                        h.suggestedContent = null
                        h.notifyItemChanged(0)
                        // The shimmer adapter replaces the real one while loading; the success and
                        // error branches swap it back.
                        v.binding.recyclerView.adapter = v.concatShimmerAdapter
                        v.shimmerAdapter.showShimmer()
                    }

                    is SuccessState<*> -> {
                        v.binding.recyclerView.visibility = View.VISIBLE
                        v.binding.errorLayout.errorContainer.visibility = View.GONE
                        val curriculum = state.data as CourseCurriculum
                        val newItems = curriculum.items
                        // An empty curriculum still counts as success: the list is cleared and the
                        // empty layout shows lesson_content_empty instead of the error layout.
                        if (newItems.isEmpty()) {
                            v.curriculumAdapter.submitList(emptyList())
                            val h = v.headerAdapter
                            h.suggestedContent = null
                            h.notifyItemChanged(0)
                            v.binding.emptyLayout.emptyContainer.visibility = View.VISIBLE
                            v.binding.emptyLayout.emptyText.text = v.getString(R.string.lesson_content_empty)
                        } else {
                            v.binding.emptyLayout.emptyContainer.visibility = View.GONE
                            v.curriculumAdapter.submitList(newItems)
                            val h = v.headerAdapter
                            // The header suggests the curriculum's nextContent only when there are
                            // items to show.
                            h.suggestedContent = curriculum.nextContent
                            h.notifyItemChanged(0)
                        }
                        v.shimmerAdapter.hideShimmer()
                        // The adapter is reassigned only while the shimmer one is still attached,
                        // so a repeated success just updates the list through submitList.
                        if (v.binding.recyclerView.adapter != v.concatAdapter) {
                            v.binding.recyclerView.adapter = v.concatAdapter
                        }
                    }

                    is ErrorState -> {
                        // On error the list is emptied and the real adapter restored, so the error
                        // layout shows over an empty list rather than shimmer placeholders; a null
                        // error message leaves the text empty.
                        v.shimmerAdapter.hideShimmer()
                        v.binding.recyclerView.visibility = View.VISIBLE
                        v.binding.recyclerView.adapter = v.concatAdapter
                        v.binding.emptyLayout.emptyContainer.visibility = View.GONE
                        v.binding.errorLayout.errorContainer.visibility = View.VISIBLE
                        v.binding.errorLayout.errorText.text = state.error.message
                        v.curriculumAdapter.submitList(emptyList())
                        val h = v.headerAdapter
                        h.suggestedContent = null
                        h.notifyItemChanged(0)
                    }

                    is EmptyState -> {}
                }
                return
            }

            1 -> {
                val v = ui
                val event = value as AccessEvent
                // Both handled events dismiss the loading dialog first; any other AccessEvent is
                // ignored and leaves the dialog open.
                if (event is ShowErrorSnack) {
                    v.loadingDialog?.dismiss()
                    ViewUtils.showSnackbar(v.binding.root, MessageType.ERROR, event.message, null)
                } else if (event is NavigateToMeet) {
                    v.loadingDialog?.dismiss()
                    val url = event.url
                    // The watermark text is passed only when enableWatermark is set; otherwise
                    // openSession gets null.
                    val watermark =
                        if (event.enableWatermark) event.watermarkText
                        else null

                    // An empty url shows session_not_available with an ok action instead of
                    // opening the session.
                    if (url.isNotEmpty()) {
                        v.onlineSessionNavigator.openSession(v.requireContext(), url, watermark)
                    } else {
                        ViewUtils.showSnackbar(
                            v.binding.root,
                            MessageType.ERROR,
                            v.getString(R.string.session_not_available),
                            v.getString(R.string.ok)
                        )
                    }
                }
                return
            }

            else -> {
                val v = ui
                val state = value as UiState<*>
                // Nothing happens when the bottom sheet binding or its action button is null; any
                // state other than LoadingState ends the button's loading look.
                val accessDialog = v.bottomSheetBinding
                if (accessDialog != null) {
                    val loadingBtn = accessDialog.btnAction
                    if (loadingBtn != null) {
                        val isLoading = state is LoadingState
                        val icon = v.requireContext().getDrawable(R.drawable.online_session_active)
                        ViewUtils.setButtonLoading(loadingBtn, isLoading, icon)
                    }
                }
            }
        }
    }
}
