/*
 * Collects the chapter-contents flow of the lessons tab's content view model. As each state
 * arrives, it switches the chapter row's inner list between a placeholder adapter, the holder's
 * own item adapter and an error panel. The function suspends until that flow completes.
 */
package app.lesson.ui

import android.view.View
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.filters.PlaceholderAdapter
import app.model.Chapter
import net.ralterex.medad.R

/**
 * Loads the contents of an opened chapter into its row: placeholder rows while loading, then the
 * published contents, or the error with its retry button.
 */
suspend fun ChapterLoadCoroutine(adapter: CurriculumAdapter, chapter: Chapter, holder: ChapterViewHolder) {
    val fragment = adapter.listener
    // Without a course id from the course page's view model, nothing is loaded and the function
    // returns at once.
    val courseId = fragment.viewModel.hashId.value ?: return
    fragment.contentViewModel.chapterContents(courseId, chapter.id).collect { state ->
        val binding = holder.binding
        when (state) {
            is LoadingState -> {
                binding.errorLayout.errorContainer.visibility = View.GONE
                // A new four-row placeholder adapter is set on every loading state; the holder's
                // item adapter comes back only on success.
                binding.contentList.adapter = PlaceholderAdapter(R.layout.item_expansion_placeholder, 4)
            }

            is SuccessState<*> -> {
                binding.errorLayout.errorContainer.visibility = View.GONE
                binding.contentList.adapter = holder.itemAdapter
                // Null entries are dropped before the list is submitted.
                holder.itemAdapter.submitList((state.data as List<*>).filterNotNull())
            }

            is ErrorState -> {
                // The list adapter is cleared so that old contents do not show beside the error.
                binding.contentList.adapter = null
                binding.errorLayout.errorContainer.visibility = View.VISIBLE
                binding.errorLayout.errorText.text = state.error.message
            }
        }
    }
}
