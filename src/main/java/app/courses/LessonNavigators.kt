/*
 * Starts lesson screens from a given Activity. The video path copies the course hash ID, the
 * content ID and the course name into the Intent extras, while the text path starts its screen
 * with no extras at all.
 */
package app.courses

import android.app.Activity
import android.content.Intent
import net.ralterex.medad.lesson.TextLessonContainerActivity
import net.ralterex.medad.lesson.VideoLessonContainerActivity

/** Opens a video lesson: the lesson screen of [contentId] in the course [courseId] (named [courseName]). */
class LessonNavigator {
    /**
     * contentId may be null and is put as it is. course_name uses a literal key, while the other
     * two keys come from the screen's constants.
     */
    fun openLesson(activity: Activity, courseId: String, courseName: String, contentId: String?) {
        activity.startActivity(
            Intent(activity, VideoLessonContainerActivity::class.java)
                .putExtra(VideoLessonContainerActivity.EXTRA_HASH_ID, courseId)
                .putExtra(VideoLessonContainerActivity.EXTRA_CONTENT_ID, contentId)
                .putExtra("course_name", courseName)
        )
    }
}

/** Opens the text lesson screen. */
class TextLessonNavigator {
    fun openTextLesson(activity: Activity) {
        activity.startActivity(Intent(activity, TextLessonContainerActivity::class.java))
    }
}
