/*
 * Chooses the toolbar's content of the course-management activity on every navigation change. It
 * first resets the header to its title layout, then matches the new destination against two deep
 * links, and then against a chain of destination ids. Each id maps to a string resource, a string
 * built from one, or fixed literal text. Some choices read the view model's course name or label,
 * or the destination's arguments, so the title reflects those values at the moment of navigation
 * and this listener does not update it afterwards.
 */
package coursemanagement

import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import databinding.ManageCourseContainerBinding
import net.ralterex.medad.course_management.ManageCourseContainerActivity

/**
 * The course-management shell's destination listener (app.actions.DispatchingLambda kind 9, kept
 * apart from that shared dispatcher): sets the toolbar title per destination of the manage-course
 * graph, and shows the header section instead of the title on the ticket detail.
 */
class CourseDestinationListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val target: ManageCourseContainerActivity,
) : (NavDestination, Bundle?) -> Any? {
    /**
     * Always returns Unit; the Any? return type only satisfies the function type.
     */
    override fun invoke(p1: NavDestination, p2: Bundle?): Any? {
        // These casts repeat the declared parameter types and cannot fail; p2 is null when the
        // destination has no arguments.
        val controller = p1 as NavDestination
        val view = p2 as Bundle?
        val activity = target as ManageCourseContainerActivity
        // Header defaults are applied first, title visible and section hidden, so that a
        // destination not matched below keeps the title layout instead of whatever the
        // previous destination left.
        val tvTitle = (activity.binding as ManageCourseContainerBinding).titleView
        (activity.binding as ManageCourseContainerBinding).headerLayout.setVisibility(View.GONE)
        (activity.binding as ManageCourseContainerBinding).titleView.setVisibility(View.VISIBLE)
        // The deep-link requests carry only a URI, with no action or MIME type, so a destination
        // matches only by its URI pattern.
        val ticketsListUri = "danees://tickets/list".toUri()
        val editTicketUri = "danees://tickets/detail".toUri()
        // The two deep links are checked before destination ids so that tickets screens
        // reached through this graph get their own header layout regardless of which id
        // they carry.
        if (controller.matchDeepLink(
            NavDeepLinkRequest(
              ticketsListUri,
              null,
              null
            )
          ) != null
        ) {
            (activity.binding as ManageCourseContainerBinding).headerLayout.setVisibility(View.GONE)
            (activity.binding as ManageCourseContainerBinding).titleView.setVisibility(View.VISIBLE)
            // Only the title text and the insets listener are specific to this branch; the two
            // visibility calls above repeat the defaults already applied.
            tvTitle.text = activity.getString(2132017465)
            // The listener returns the insets untouched, which replaces any inset handling
            // previously set on the root while the tickets list is shown.
            ViewCompat.setOnApplyWindowInsetsListener(
              (activity.binding as ManageCourseContainerBinding).root
            ) { view: View, insets: WindowInsetsCompat ->
                return@setOnApplyWindowInsetsListener insets
            }
        } else if (controller.matchDeepLink(
            NavDeepLinkRequest(
              editTicketUri,
              null,
              null
            )
          ) != null
        ) {
            (activity.binding as ManageCourseContainerBinding).headerLayout.setVisibility(View.VISIBLE)
            (activity.binding as ManageCourseContainerBinding).titleView.setVisibility(View.GONE)
        } else {
            // The id chain is checked top to bottom and stops at the first match. An id with no
            // branch gets the default visibility but keeps the title text left by the previous
            // destination.
            val destId = controller.id
            if (destId == 2131362455) {
                // The course name is read once from the view model's current value, so a later
                // rename does not retitle this destination here.
                val title = activity.viewModel.courseName.value
                // A null or empty course name falls back to a fixed string, so the title
                // is never blank for this destination.
                tvTitle.setText(if (title.isNullOrEmpty()) activity.getString(2132017984) else title)
            } else if (destId == 2131363403) {
                val label = activity.viewModel.courseLabel.value
                // Only whether a label exists matters here; its value is not shown, just
                // which of two strings is used.
                tvTitle.setText(if (label != null) activity.getString(2132017460) else activity.getString(2132017488))
            } else if (destId == 2131363390) {
                tvTitle.setText(activity.getString(2132017436))
            } else if (destId == 2131361951 || destId == 2131363742 || destId == 2131363743 || destId == 2131363746 || destId == 2131363747) {
                // These five ids share one title, and the same resource is set again by later
                // branches for other ids, so changing the resource changes all of them.
                tvTitle.setText(activity.getString(2132017423))
            } else if (destId == 2131363391) {
                // A contentId argument in the destination's bundle selects the editing
                // title; without arguments or without that key the generic title is used.
                tvTitle.setText(if (view?.getString("contentId") != null) activity.getString(2132017453) else activity.getString(
                  2132017423
                ))
            } else if (destId == 2131363748) {
                tvTitle.setText(activity.getString(2132017423))
            } else if (destId == 2131363392) {
                // Same rule as the earlier contentId branch: the presence of the key, not its
                // value, picks the editing title.
                tvTitle.setText(if (view?.getString("contentId") != null) activity.getString(2132017453) else activity.getString(
                  2132017423
                ))
            } else if (destId == 2131363749 || destId == 2131363744 || destId == 2131363745) {
                tvTitle.setText(activity.getString(2132017423))
            } else if (destId == 2131363389) {
                tvTitle.setText(activity.getString(2132017430))
            } else if (destId == 2131363388) {
                tvTitle.setText(activity.getString(2132017430))
            } else if (destId == 2131361977) {
                // Several titles from here on are fixed literal text rather than resources, so
                // they do not follow the app's language setting.
                tvTitle.setText("کاربران تکلیف شماره 1")
            } else if (destId == 2131364048) {
                tvTitle.setText("تکلیف شماره 1")
            } else if (destId == 2131363394 || destId == 2131363393) {
                tvTitle.setText(activity.getString(2132017441))
            } else if (destId == 2131362726) {
                tvTitle.setText("کاربران آزمون شماره 1")
            } else if (destId == 2131364049 || destId == 2131364050) {
                tvTitle.setText("آزمون شماره 1")
            } else if (destId == 2131363406 || destId == 2131363405) {
                tvTitle.setText(activity.getString(2132017472))
            } else if (destId == 2131364338) {
                // This literal title is set whenever this id is reached, whatever course is shown,
                // because nothing from the view model is read.
                tvTitle.setText("آزمون ها و تکالیف بیل گیتس - 09191234567")
            } else if (destId == 2131363386) {
                tvTitle.setText(activity.getString(2132017422))
            } else if (destId == 2131363396) {
                tvTitle.setText(activity.getString(2132017855))
            } else if (destId == 2131363397) {
                // These two destinations append the same fixed suffix to the resource string, so
                // the resource's translation changes with the language and the suffix does not.
                tvTitle.setText(activity.getString(2132017855) + " - فصل اول - آشنایی با xml")
            } else if (destId == 2131363395) {
                tvTitle.setText(activity.getString(2132017855) + " - فصل اول - آشنایی با xml")
            } else if (destId == 2131363398) {
                tvTitle.setText(activity.getString(2132017451))
            } else if (destId == 2131363387) {
                tvTitle.setText(activity.getString(2132017425))
            }
        }
        return Unit
    }
}
