/*
 * Removes an instructor: through deleteInstructor when the course already has an id, otherwise by
 * dropping the entry at position from the local teachers list.
 */
package app.privono

import app.model.Instructor
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class TeacherRemoveAction(val fragment: PrivoNoFragment, val teacher: Instructor, val position: Int) :
    () -> Unit {
    override fun invoke() {
        val courseCode = fragment.settingsViewModel.courseId.value
        if (courseCode != null) {
            fragment.searchViewModel.deleteInstructor(
                courseCode, teacher.id!!
            )
        } else {
            fragment.searchViewModel.teachersFlow.apply {
                val currentList = value.toMutableList()
                // A stale or negative position leaves the list unchanged.
                if (position in currentList.indices) {
                    currentList.removeAt(position)
                    value = currentList
                }
            }
        }
    }
}
