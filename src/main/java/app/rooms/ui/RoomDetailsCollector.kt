/*
 * Routes each value from several room-detail flows to the fragment's views, choosing the handling
 * by the kindId given at construction. Kind 0 drives the header's loading indicator, and kind 1
 * handles access events: error snackbars and opening the online session. Kind 2 switches the
 * session list between shimmer, content, empty and error layouts, and any other kind only shows
 * error snackbars. Each value is cast to the type its kind expects, so a collector must be
 * attached to a flow of that type or emit throws ClassCastException.
 */
package app.rooms.ui

import android.view.View
import app.base.AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.common.ViewUtils
import app.base.MessageType
import app.download.RecyclerBinding
import app.model.RoomSession
import app.result.AccessEvent
import app.result.ShowErrorSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomDetailsFragment

class RoomDetailsCollector(val v: RoomDetailsFragment, val kindId: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kindId) {
            0 -> {
                val state = value as AppBaseModel
                val adapter = v.headerAdapter
                val isLoading = state is LoadingState
                // Only a change of the flag updates the adapter and rebinds item 0, so repeated
                // loading or non-loading states cause no extra redraw.
                if (adapter.showLoading != isLoading) {
                    adapter.showLoading = isLoading
                    adapter.notifyItemChanged(0)
                }
            }
            1 -> {
                val event = value as AccessEvent
                when (event) {
                    is ShowErrorSnack -> {
                        ViewUtils.showSnackbar(
                            (v.binding as RecyclerBinding).root,
                            MessageType.ERROR,
                            event.message,
                            null
                        )
                    }
                    is NavigateToMeetEvent -> {
                        val mUrl = event.mUrl
                        // The watermark text is passed only when the event enables it; otherwise
                        // null goes to the navigator.
                        val watermarkText = if (event.enableWatermark) event.watermarkText else null
                        // An empty link is not opened; the user gets an error snackbar built from
                        // the two link-error strings instead.
                        if (mUrl.isNotEmpty()) {
                            v.onlineSessionNavigator.openOnlineSession(v.requireContext(), mUrl, watermarkText)
                        } else {
                            ViewUtils.showSnackbar(
                                (v.binding as RecyclerBinding).root,
                                MessageType.ERROR,
                                v.getString(R.string.err_link_online_session_fs),
                                v.getString(R.string.err_link_online_session_fr)
                            )
                        }
                    }
                }
            }
            2 -> {
                val state = value as AppBaseModel
                when (state) {
                    is LoadingState -> {
                        val binding = v.binding as RecyclerBinding
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.sectionTwo.container.visibility = View.GONE
                        binding.sectionOne.variant.visibility = View.GONE
                        // While loading, the list shows the shimmer adapter in place of the
                        // concatenated content adapter, and both the empty and error sections are
                        // hidden.
                        binding.recyclerView.adapter = v.shimmerAdapter
                        v.roomSessionsShimmerAdapter.showShimmer()
                    }
                    is SuccessState<*> -> {
                        val sessions = state.data as List<RoomSession>
                        val binding = v.binding as RecyclerBinding
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.sectionOne.variant.visibility = View.GONE
                        // An empty result still clears the sessions adapter, and it shows the
                        // empty section with its hint on the first button.
                        if (sessions.isEmpty()) {
                            v.sessionsAdapter.submitList(emptyList())
                            binding.sectionTwo.container.visibility = View.VISIBLE
                            binding.sectionTwo.firstButton.text = v.getString(R.string.record_sessions_empty_hint)
                        } else {
                            binding.sectionTwo.container.visibility = View.GONE
                            v.sessionsAdapter.submitList(sessions)
                        }
                        v.roomSessionsShimmerAdapter.hideShimmer()
                        // The concat adapter is set only when another adapter, such as the
                        // shimmer, is in place, so a repeated success state does not set the
                        // list's adapter again.
                        if (binding.recyclerView.adapter != v.concatAdapter) {
                            binding.recyclerView.adapter = v.concatAdapter
                        }
                    }
                    is ErrorState -> {
                        v.roomSessionsShimmerAdapter.hideShimmer()
                        val binding = v.binding as RecyclerBinding
                        binding.recyclerView.visibility = View.VISIBLE
                        // Errors always restore the concat adapter, show the error section with
                        // the error's message and clear the sessions list, so stale rows are not
                        // shown beside the error.
                        binding.recyclerView.adapter = v.concatAdapter
                        binding.sectionTwo.container.visibility = View.GONE
                        binding.sectionOne.variant.visibility = View.VISIBLE
                        binding.sectionOne.subtitleText.text = state.error.message
                        v.sessionsAdapter.submitList(emptyList())
                    }
                    is EmptyState -> {}
                }
            }
            else -> {
                // This fallback kind reacts only to ShowErrorSnack; any other access event is
                // ignored.
                val event = value as AccessEvent
                if (event is ShowErrorSnack) {
                    ViewUtils.showSnackbar(
                        (v.binding as RecyclerBinding).root,
                        MessageType.ERROR,
                        event.message,
                        null
                    )
                }
            }
        }
    }
}
