/*
 * Turns emitted values into screen changes for ManageAccessesFragment. ObserveAccessesState feeds
 * it access plan states as kind 0, and ObserveAccessEvents feeds it one-off events as kind 1. Each
 * state shows exactly one of the recycler, the header message or the content message, and it swaps
 * the recycler between the shimmer and plans adapters. EmptyState leaves the previous layout in
 * place. Events either show an error snackbar or open a force-update confirm dialog that carries
 * an AccessActionLambda.
 */
package course.accessesmanagement.ui

import androidx.core.view.isVisible
import app.base.AccessState
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.common.AppUtils
import app.common.ViewUtils
import app.result.AccessEvent
import app.result.ShowErrorSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment
import course.accessesmanagement.ui.appkinds.AccessActionLambda

// Kind 0 renders the access plans state, any other kind handles one-off events.
class AccessesStateCollector(
    val fragment: ManageAccessesFragment,
    val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The value must be an AccessState here; anything else throws ClassCastException.
                val state = value as AccessState
                when (state) {
                    is LoadingState -> {
                        // Loading shows only the recycler, backed by the shimmer adapter as a
                        // placeholder.
                        fragment.viewBinding.manageCourseAccessesRv.isVisible = true
                        fragment.viewBinding.headerInclude.root.isVisible = false
                        fragment.viewBinding.contentInclude.root.isVisible = false
                        fragment.viewBinding.manageCourseAccessesRv.adapter = fragment.shimmerAdapter
                        fragment.shimmerAdapter.showShimmer()
                    }

                    is SuccessState<*> -> {
                        fragment.shimmerAdapter.hideShimmer()
                        // The plans adapter is attached before the emptiness check, so it stays on
                        // the recycler even while the recycler is hidden for an empty list.
                        fragment.viewBinding.manageCourseAccessesRv.adapter = fragment.accessPlansAdapter
                        // The data must be a List; an empty one hides the recycler and puts the
                        // no-plans text in the header instead.
                        if ((state.data as List<*>).isEmpty()) {
                            fragment.viewBinding.manageCourseAccessesRv.isVisible = false
                            fragment.viewBinding.headerInclude.root.isVisible = true
                            fragment.viewBinding.headerInclude.messageText.text = fragment.getString(R.string.message_no_plans_found)
                            fragment.viewBinding.contentInclude.root.isVisible = false
                        } else {
                            fragment.viewBinding.manageCourseAccessesRv.isVisible = true
                            fragment.viewBinding.headerInclude.root.isVisible = false
                            fragment.viewBinding.contentInclude.root.isVisible = false
                            fragment.accessPlansAdapter.submitList(state.data as List<Nothing>)
                        }
                    }

                    is ErrorState -> {
                        fragment.shimmerAdapter.hideShimmer()
                        fragment.viewBinding.manageCourseAccessesRv.isVisible = false
                        fragment.viewBinding.headerInclude.root.isVisible = false
                        fragment.viewBinding.contentInclude.root.isVisible = true
                        // Errors hide the recycler and the header and show the error's message in
                        // the content block.
                        fragment.viewBinding.contentInclude.messageText.text = state.error.message
                    }

                    is EmptyState -> Unit
                }
            }

            else -> {
                val event = value as AccessEvent
                // Only ShowErrorSnack and ShowForceUpdateDialog are acted on; any other event
                // passes without effect.
                if (event is ShowErrorSnack) {
                    ViewUtils.showSnackbar(fragment.viewBinding.root, MessageType.ERROR, event.message, null)
                } else if (event is ShowForceUpdateDialog) {
                    val accessPlanId = event.accessPlanId
                    // The plan id becomes the id of a kind 0 AccessActionLambda, which saves it
                    // through the fragment's dialog binding.
                    AppUtils.showConfirmDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.title_force_update_dialog),
                        fragment.getString(R.string.message_force_update_required_dialog),
                        fragment.getString(R.string.confirm),
                        AccessActionLambda(accessPlanId, 0, fragment)
                    )
                }
            }
        }
    }
}
