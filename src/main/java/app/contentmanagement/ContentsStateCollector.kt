/*
 * Renders each contents state emitted for the manage-contents screen. It toggles the list, the
 * empty placeholder and the included error view, then swaps the list between the shimmer adapter
 * and the real adapter.
 */
package app.contentmanagement

import androidx.core.view.isVisible
import net.ralterex.medad.core_ui.model.UiState as AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.model.CourseItem
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

class ContentsStateCollector(
    private val fragment: ManageContentsFragment,
) : FlowCollector<AppBaseModel<List<CourseItem>>> {
    override suspend fun emit(value: AppBaseModel<List<CourseItem>>) {
        with(fragment) {
            val state = value
            // Throws if the fragment's binding is null, so emissions must arrive only while its
            // view exists.
            val binding = binding!!
            val recyclerView = binding.manageCourseContentsRv
            // The list stays visible while loading so the shimmer rows show; an empty success
            // shows both the list and the empty container.
            recyclerView.isVisible = state is LoadingState || state is SuccessState
            binding.dataStateEmptyContainer.isVisible =
                state is SuccessState && state.data.isEmpty()
            binding.included.root.isVisible = state is ErrorState
            when (state) {
                is EmptyState -> {
                }

                is ErrorState -> {
                    binding.included.messageText.text = state.error.message
                    courseContentsShimmerAdapter.hideShimmer()
                }

                is LoadingState -> {
                    recyclerView.adapter = courseContentsShimmerAdapter
                    courseContentsShimmerAdapter.showShimmer()
                }

                is SuccessState -> {
                    courseContentsAdapter.submitList(state.data)
                    courseContentsShimmerAdapter.hideShimmer()
                    // The adapter is reassigned only on the first success after loading, so later
                    // successes update the existing list instead of rebinding every row.
                    if (recyclerView.adapter != courseContentsAdapter) {
                        recyclerView.adapter = courseContentsAdapter
                    }
                }
            }
        }
    }

}
