/*
 * Labels each tab with its one-based position when kind is 0, so position 0 shows 1 and position 4
 * shows 5; for other kinds the tab text is left as it is.
 */
package exam.settings

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamQuestionsFragment

/** Tab titles of the question editor: kind 0 numbers the tabs from 1. */
class TabConfigurator(
    private val fragment: ManageContentExamQuestionsFragment,
    private val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (kind == 0) {
            tab.text = (position + 1).toString()
        }
    }
}
