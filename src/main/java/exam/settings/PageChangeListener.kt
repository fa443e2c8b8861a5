/*
 * Copies each selected page position into the fragment's selectedTab when kind is 0; for any other
 * kind, page changes are ignored.
 */
package exam.settings

import androidx.viewpager2.widget.ViewPager2
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamQuestionsFragment

/** Kind 0 keeps the question editor's selected tab in step with the shown page. */
class PageChangeListener(
    private val kind: Int,
    private val fragment: ManageContentExamQuestionsFragment,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (kind == 0) {
            fragment.selectedTab = position
        }
    }
}
