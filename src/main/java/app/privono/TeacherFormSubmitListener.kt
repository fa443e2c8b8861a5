/*
 * Submits the instructor form. It checks that the code is present, then saves the instructor to
 * the existing course through the view model, or edits the local list when no course exists yet. A
 * null teacher means adding; otherwise the entry is updated. An empty code keeps the dialog open
 * with an error, and both other paths close it.
 */
package app.privono

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.StateBinding
import app.model.Instructor
import net.ralterex.medad.R
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class TeacherFormSubmitListener(val binding: StateBinding, val fragment: PrivoNoFragment, val teacher: Instructor?, val dialog: AlertDialog, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val code = binding.codeInput.text.toString().trim()
        // The old error is cleared first, so a corrected code no longer shows it.
        binding.loader.error = null
        if (code.isEmpty()) {
            binding.loader.error = fragment.getString(R.string.error_code)
            return
        }

        val name = binding.inputField.text.toString().trim()
        val contact = binding.subtitle.text.toString().trim()

        val courseCode = fragment.settingsViewModel.courseId.value
        if (courseCode != null) {
            if (teacher != null) {
                // The teacher's id picks the record to update, while the new Instructor carries
                // the form values and the fragment's selected bitmap.
                fragment.searchViewModel.updateInstructor(
                    courseCode,
                    teacher.id,
                    Instructor(code, name, contact, fragment.selectedBitmap)
                )
            } else {
                fragment.searchViewModel.addInstructor(
                    courseCode,
                    Instructor(code, name, contact, fragment.selectedBitmap)
                )
            }
            dialog.dismiss()
            return
        }

        if (teacher != null) {
            val updatedTeacher = Instructor(code, name, contact, fragment.selectedBitmap)
            fragment.searchViewModel.teachersFlow.apply {
                // A new list is built and assigned, not the current list changed in place. When
                // the position is out of range, nothing changes but the dialog still closes.
                val currentList = value.toMutableList()
                if (position in currentList.indices) {
                    currentList[position] = updatedTeacher
                    value = currentList
                }
            }
        } else {
            val t = Instructor(code, name, contact, fragment.selectedBitmap)
            fragment.searchViewModel.teachersFlow.apply {
                val currentList = value.toMutableList()
                currentList.add(t)
                value = currentList
            }
        }
        dialog.dismiss()
    }
}
