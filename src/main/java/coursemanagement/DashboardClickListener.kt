/*
 * Turns a click on a dashboard card into a navigate call on the dashboard fragment's
 * NavController, with kind fixed when the listener is built.
 */
package coursemanagement

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import net.ralterex.medad.R
import net.ralterex.medad.course_management.ManageCourseDashboardFragment

/**
 * Cards of the course dashboard: kind 0 the contents, 1 the members, 2 the access plans,
 * 3 the course information.
 */
class DashboardClickListener(
    private val fragment: ManageCourseDashboardFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val navController = fragment.findNavController()
        // Only 0 to 2 are matched; 3 and every other value, negatives included, go to
        // managePrivoNoFragment.
        when (kind) {
            // chapterId is put into the bundle as the Int -1.
            0 -> navController.navigate(R.id.manageContentsContainerFragment, bundleOf("chapterId" to -1))
            1 -> navController.navigate(R.id.manageUsersFragment)
            2 -> navController.navigate(R.id.manageAccessesFragment)
            else -> navController.navigate(R.id.managePrivoNoFragment)
        }
    }
}
