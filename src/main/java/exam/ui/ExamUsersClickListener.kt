/*
 * Handles clicks on the exam users screen, with kind choosing the action. Kind 0 navigates to the
 * create-exam destination, kind 1 opens a dialog with a two-button row for picking dates, and any
 * other value opens a single-choice sort dialog.
 */
package exam.ui

import android.view.View
import app.ui.SortItem
import app.download.ButtonRowBinding
import net.ralterex.medad.R
import net.ralterex.medad.course_management.examsManagement.ExamUsersFragment

class ExamUsersClickListener(private val fragment: ExamUsersFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.navigate(R.id.createExamFragment)
            }

            1 -> {
                val binding = ButtonRowBinding.inflate(fragment.layoutInflater)
                fragment.showContentDialog(binding.root, { _, _ -> }, {})

                // The listeners are set on the row after the dialog is shown with it; the first
                // button passes kind 0 and the second kind 1 to DatePickerClickListener.
                binding.firstButton.setOnClickListener(DatePickerClickListener(fragment, binding, 0))
                binding.secondButton.setOnClickListener(DatePickerClickListener(fragment, binding, 1))
            }

            else -> {
                // Each pair maps a sort key to a numeric id whose string gives the label; the
                // chosen SortItem is passed to fragment.setSortOption.
                val sortOptions = listOf(
                    "newest_submission" to 2132018423,
                    "oldest_submission" to 2132018433,
                    "highest_score" to 2132018407,
                    "lowest_score" to 2132018415,
                    "user_name" to 2132018418,
                ).map { SortItem(it.first, fragment.getString(it.second)) }
                fragment.showSingleChoiceDialog(sortOptions, null, fragment::setSortOption)
            }
        }
    }
}
