/*
 * A single listener class handles the forum-list screen's five clickable views, keyed by the kind
 * passed in; only kinds 3 and 4 navigate.
 */
package forums

import android.view.View
import androidx.navigation.fragment.findNavController
import net.ralterex.medad.R
import net.ralterex.medad.course_management.forumsManagement.ManageForumsFragment

/**
 * Clicks of the forum-list screen: 0 the FAB, 1 the search input, 2 the title input, 3 the header
 * dots, 4 the header card. The header card opens the forum and its dots the forum's sections; the
 * FAB and the inputs have no action of their own on this mock screen.
 */
class ForumsClickListener(private val fragment: ManageForumsFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Both navigate by destination id on the fragment's own nav controller, so the
            // destinations must be reachable from its current graph or navigate throws.
            3 -> fragment.findNavController().navigate(R.id.manageForumSectionsFragment)
            4 -> fragment.findNavController().navigate(R.id.manageForumFragment)
            else -> Unit
        }
    }
}
