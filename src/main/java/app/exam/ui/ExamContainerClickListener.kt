package app.exam.ui

import android.view.View
import app.core.navigateWithDirection
import net.ralterex.medad.R
import net.ralterex.medad.courses.course.exam.ExamContainerActivity

/**
 * Click handler whose behaviour is fixed by mode at construction: 0 runs activity.o().d(), any
 * other value navigates to the question screen.
 */
class ExamContainerClickListener(
    private val activity: ExamContainerActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.o().d()
            }
            else -> {
                // Navigates only from the exam information or question result destinations; a
                // click from any other destination does nothing.
                if (activity.currentDestination.v.a == R.id.examInformationFragment) {
                    activity.navigateWithDirection(R.id.action_preExamFragment_to_question)
                } else if (activity.currentDestination.v.a == R.id.questionResultFragment) {
                    activity.navigateWithDirection(R.id.action_examResultFragment_to_question)
                }
            }
        }
    }
}
