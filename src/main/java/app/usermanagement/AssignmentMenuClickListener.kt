/*
 * A click listener whose `variant`, fixed at construction, picks what a click does on the exam
 * assignments fragment. Variants 0 and 1 navigate to the manage-users and homework-assignment
 * screens. Variant 2 opens a dialog holding a two-button row. Every other value opens a
 * single-choice sort dialog. The same class serves several buttons by being built with different
 * variants.
 */
package app.usermanagement

import android.view.View
import app.actions.appkinds.DispatchingLambda
import app.actions.appkinds.MultiCaseFunction2
import app.ui.SortItem
import app.download.ButtonRowVariantBinding
import net.ralterex.medad.R
import net.ralterex.medad.course_management.usersManagement.UserExamAssignmentsFragment

/**
 * Any variant outside 0, 1 and 2 falls through to the sort dialog, including negative numbers.
 */
class AssignmentMenuClickListener(
    private val fragment: UserExamAssignmentsFragment,
    private val variant: Int
) : View.OnClickListener {
    /**
     * `v` is never read, so the behaviour depends only on `variant` and not on which view was
     * clicked.
     */
    override fun onClick(v: View?) {
        when (variant) {

            0-> fragment.navigateWithTransition(R.id.action_UserExamAssignmentsFragment_to_ManageUsersFragment)

            1-> fragment.navigateWithTransition(R.id.action_UserExamAssignmentsFragment_to_HomeWorkAssignmentFragment)

            2->{

                // Inflated with a null parent and attachToParent false; the dialog then hosts
                // `binding.root`.
                val binding = ButtonRowVariantBinding.inflate(fragment.layoutInflater, null, false)
                // The last lambda dismisses whichever dialog it is handed.
                fragment.showContentDialog(
                    binding.root,
                    MultiCaseFunction2(13),
                    { dialog -> dialog.dismiss() }
                )

                // Both buttons share one binding, so the trailing index (0 or 1) is what tells the
                // two date-picker listeners apart.
                binding.firstButton.setOnClickListener(
                    DatePickerClickListener(fragment, binding, 0)

                )
                binding.secondButton.setOnClickListener(
                    DatePickerClickListener(fragment, binding, 1)

                )

            }
            else->{
                // Each pair holds a sort key and a string resource; `map` resolves the resource to
                // text, giving five `SortItem`s in this fixed order.
                val sortView = listOf(
                    "newest_exam_or_assignment" to R.string.newest_exam_or_assignment,
                    "oldest_exam_or_assignment" to R.string.oldest_exam_or_assignment,
                    "highest_score" to R.string.highest_score,
                    "lowest_score" to R.string.lowest_score,
                    "user_name" to R.string.user_name
                )
                    .map { SortItem(it.first, fragment.getString(it.second)) }
                fragment.showSingleChoiceDialog(
                    sortView,
                    null,
                    DispatchingLambda(17,fragment)
                )

            }
        }
    }
}
