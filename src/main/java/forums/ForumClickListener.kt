/*
 * One listener class serves both clickable views of the single-forum screen, told apart by the
 * kind given at construction.
 */
package forums

import android.view.View
import androidx.navigation.fragment.findNavController
import net.ralterex.medad.R
import net.ralterex.medad.course_management.forumsManagement.ManageForumFragment

/**
 * Clicks of the single-forum screen: 0 the card's button opens the forum's sections; 1, the menu
 * dots, has no action on this mock screen.
 */
class ForumClickListener(private val fragment: ManageForumFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Every kind other than 0 does nothing.
        if (kind == 0) {
            fragment.findNavController().navigate(R.id.manageForumSectionsFragment)
        }
    }
}
