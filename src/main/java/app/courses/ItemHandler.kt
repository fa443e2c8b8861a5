/*
 * Turns a tap on a course card into navigation. The fragment builds one handler for each card
 * kind, and invoking the handler with the tapped Course decides from that kind whether another
 * screen is started.
 */
package app.courses

import android.content.Intent
import app.model.Course
import net.ralterex.medad.courses.CoursesFragment
import net.ralterex.medad.courses.course.CourseContainerActivity

/**
 * A course-card action of the my-courses tab, by [kind]: 0 (the card itself) opens the course
 * page with the course's "hash_id". Kinds 1 (the card's menu button) and 2 (the activate button of
 * a community course) have no target in the first commit and do nothing.
 */
class ItemHandler(private val fragment: CoursesFragment, private val kind: Int) : (Course) -> Unit {
    override fun invoke(course: Course) {
        when (kind) {
            // requireContext throws if the fragment is not attached, so this branch must only run
            // while the fragment is attached.
            0 -> fragment.startActivity(
                Intent(fragment.requireContext(), CourseContainerActivity::class.java).putExtra("hash_id", course.hashId)
            )
        }
    }
}
