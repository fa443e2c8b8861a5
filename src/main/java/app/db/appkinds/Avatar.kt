/*
 * Runs a stored click action as a Function0. Invoking it takes the CoursesFragment held in
 * mPayload and starts ManageCourseContainerActivity from that fragment's activity.
 */
package app.db.appkinds

import android.content.Intent
import net.ralterex.medad.course_management.ManageCourseContainerActivity
import net.ralterex.medad.courses.CoursesFragment

/**
 * The app's own kind of the R8-merged app.db.Avatar (left out of the build: its other kinds are
 * WorkManager/kotlinx-serialization/DataStore internals) that a caller constructs: kind 19, the header
 * button of the my-courses list, opens course management on its dashboard (no course given).
 */
class Avatar(
    @JvmField val mType: Int,
    @JvmField val mPayload: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Any other payload type fails this cast with ClassCastException, and requireActivity
        // throws if the fragment is not attached to an activity.
        val fragment = mPayload as CoursesFragment
        val activity = fragment.requireActivity()
        activity.startActivity(Intent(activity, ManageCourseContainerActivity::class.java))
        return Unit
    }
}
