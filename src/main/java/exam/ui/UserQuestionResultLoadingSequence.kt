/*
 * Shows three running shimmer views for 250 ms on the user question result screen, in place of the
 * header, the middle layout and the footer. It then restores those views and stops the shimmers.
 * The skeleton adapter is only attached to the list during the wait and cleared afterwards.
 * showShimmer and hideShimmer are never called on it, and the list's own visibility is left
 * unchanged.
 */
package exam.ui

import app.filters.SkeletonAdapter
import android.view.View
import app.binding.ShimmerGridBinding
import kotlinx.coroutines.delay
import net.ralterex.medad.course_management.examsManagement.UserQuestionResultFragment

class UserQuestionResultLoadingSequence(
    private val fragment: UserQuestionResultFragment,
    private val adapter: SkeletonAdapter,
) {
    suspend fun load() {
        var binding = fragment.binding!! as ShimmerGridBinding

        binding.headerLayout.visibility = View.GONE
        binding.firstShimmer.visibility = View.VISIBLE
        binding.layout.visibility = View.GONE
        binding.thirdShimmer.visibility = View.VISIBLE
        binding.firstShimmer.startShimmer()
        binding.thirdShimmer.startShimmer()


        binding.footerLayout.visibility = View.GONE
        binding.secondShimmer.visibility = View.VISIBLE
        binding.listView.adapter = adapter
        binding.secondShimmer.startShimmer()

        delay(250)

        // The binding is re-read after the delay because it may have been replaced while the
        // coroutine was suspended.
        binding = fragment.binding!! as ShimmerGridBinding

        binding.headerLayout.visibility = View.VISIBLE
        binding.firstShimmer.visibility = View.GONE
        binding.layout.visibility = View.VISIBLE
        binding.thirdShimmer.visibility = View.GONE
        binding.firstShimmer.stopShimmer()
        binding.thirdShimmer.stopShimmer()

        binding.footerLayout.visibility = View.VISIBLE
        binding.secondShimmer.visibility = View.GONE


        binding.listView.adapter = null
        binding.secondShimmer.stopShimmer()
    }
}
