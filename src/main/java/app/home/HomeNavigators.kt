/*
 * Builds explicit intents that open other screens from the home screen's quick actions. Each
 * navigator is stateless and starts the screen from the context it is given.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import net.ralterex.medad.course_management.ManageCourseContainerActivity
import net.ralterex.medad.rooms.create.NewRoomActivity

/**
 * Opens course management from the home screen's quick action: with a course [hashId] (and its
 * [courseName] for the title) that course's overview, without one the dashboard of the courses the
 * user manages.
 */
class CourseManagementNavigator {
    fun navigate(activity: Activity, hashId: String?, courseName: String?) {
        val intent = Intent(activity, ManageCourseContainerActivity::class.java)
        // An extra is added only when its value is present, so the course screen sees a missing
        // key rather than a null value.
        if (hashId != null) intent.putExtra("hash_id", hashId)
        if (courseName != null) intent.putExtra("course_name", courseName)
        activity.startActivity(intent)
    }
}

/** Opens the new-room form from the home screen's quick action. */
class NewRoomNavigator {
    fun navigate(context: Context) {
        context.startActivity(Intent(context, NewRoomActivity::class.java))
    }
}
