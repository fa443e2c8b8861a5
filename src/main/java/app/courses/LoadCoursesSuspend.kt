/*
 * Maps each state from the view model onto the courses screen, which has the list, an empty view
 * and an error view. Loading puts the shimmer adapter on the RecyclerView, while success and error
 * put the concat adapter back, so the two adapters take turns on the same list. EmptyState changes
 * nothing on screen.
 */
package app.courses

import android.view.View
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import databinding.FragmentCoursesBinding
import net.ralterex.medad.R
import net.ralterex.medad.courses.CoursesFragment

/**
 * Renders the courses list for each state of the view model.
 * Collecting the state flow never returns, so this suspends until cancelled.
 */
suspend fun CoursesFragment.getCoursesSuspend() {
    viewModel.state.collect { model ->

        val binding = binding as FragmentCoursesBinding

        when (model) {

            is LoadingState -> {
                binding.coursesRv.visibility = View.VISIBLE
                binding.emptyState.root.visibility = View.GONE
                binding.errorState.root.visibility = View.GONE
                // Loading replaces the adapter on every emission, so a later success or error has
                // to restore the concat adapter.
                binding.coursesRv.adapter = concatShimmerAdapter
                shimmerAdapter.showShimmer()
            }

            is SuccessState<*> -> {
                binding.coursesRv.visibility = View.VISIBLE
                binding.errorState.root.visibility = View.GONE

                val result = model.data as List<app.model.Course>

                // An empty result still clears the adapter, so rows from an earlier load don't
                // stay under the empty message.
                if (result.isEmpty()) {
                    coursesAdapter.submitList(listOf())
                    binding.emptyState.root.visibility = View.VISIBLE
                    binding.emptyState.message.text =
                        getString(R.string.courses_empty_state_message)
                } else {
                    binding.emptyState.root.visibility = View.GONE
                    coursesAdapter.submitList(result)
                }

                shimmerAdapter.hideShimmer()

                // The check avoids setting the same adapter again when one success follows
                // another.
                if (binding.coursesRv.adapter != concatAdapter) {
                    binding.coursesRv.adapter = concatAdapter
                }
            }

            is ErrorState -> {
                shimmerAdapter.hideShimmer()
                binding.coursesRv.visibility = View.VISIBLE
                binding.coursesRv.adapter = concatAdapter
                binding.emptyState.root.visibility = View.GONE
                binding.errorState.root.visibility = View.VISIBLE
                binding.errorState.message.text = model.error.message
                // The list is cleared so stale courses don't show behind the error message.
                coursesAdapter.submitList(listOf())
            }

            is EmptyState -> Unit
        }
    }
}
