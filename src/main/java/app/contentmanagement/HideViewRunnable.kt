package app.contentmanagement

import app.binding.FabPanelBinding
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment
import android.view.View

class HideViewRunnable(private val fragment: ManageContentsContainerFragment,
                       private val viewId: Int): Runnable {

    /**
     * View id 0 hides the new-chapter row; any other value hides the new-content row. Fails if the fragment
     * binding is already null.
     */
    override fun run() {
        when (viewId) {
            0 -> (fragment.binding!! as FabPanelBinding).subtitleText.visibility = View.GONE
            else -> (fragment.binding!! as FabPanelBinding).detailText.visibility = View.GONE
        }
    }

}
