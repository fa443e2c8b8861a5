/*
 * Routes clicks from the exam container activity. In the non-zero mode, the fragment host's id
 * decides which navigation action leads to the question screen. Both actions go through the same
 * nav controller id.
 */
package app.exam.ui

import android.view.View
import androidx.navigation.findNavController
import net.ralterex.medad.R
import net.ralterex.medad.courses.course.exam.ExamContainerActivity

/**
 * Click handler whose behaviour is fixed by mode at construction: 0 runs activity.onBackPressedDispatcher.onBackPressed(), any
 * other value navigates to the question screen.
 */
class ExamContainerClickListener(
    private val activity: ExamContainerActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // The ids are compared on every click. A host id matching neither destination
                // makes the click a no-op.
                if (activity.fragmentHost.id == R.id.examInformationFragment) {
                    activity.findNavController(2131362727).navigate(R.id.action_preExamFragment_to_question)
                } else if (activity.fragmentHost.id == R.id.questionResultFragment) {
                    activity.findNavController(2131362727).navigate(R.id.action_examResultFragment_to_question)
                }
            }
        }
    }
}
