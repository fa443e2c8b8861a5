/*
 * Serves ViewPager2 pages. The pager reads getItemCount for the number of pages and calls
 * createFragment for each page as it comes into range, building that page from the string at its
 * position.
 */
package app.core

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import exam.settings.QuestionFragment2

/**
 * Pages of the exam question editor, one per item; kind 1 makes each page a QuestionFragment2
 * with the item as its "question" argument.
 */
class ViewState(
    activity: FragmentActivity,
    val items: ArrayList<String>,
    private val kind: Int,
) : FragmentStateAdapter(activity) {
    /**
     * Reads the list live; changing items needs a matching notify call on the adapter for the
     * pager to follow.
     */
    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = when (kind) {
        // Any other kind passes construction and throws only when the first page is created.
        1 -> QuestionFragment2().apply { arguments = bundleOf("question" to items[position]) }
        else -> throw IllegalArgumentException("Unknown page kind: $kind")
    }
}
