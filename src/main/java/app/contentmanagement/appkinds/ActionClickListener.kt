/*
 * Handles the submit of the new-chapter dialog on the contents screen. It reads the name and the
 * description from the dialog binding. If the name is empty it marks the name field; otherwise it
 * asks the contents view model to create the chapter on the course held by the activity's course
 * settings view model.
 */
package app.contentmanagement.appkinds

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.download.DetailPanelBinding
import com.google.android.material.textfield.TextInputLayout
import coursemanagement.CourseSettingsViewModel
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment

/**
 * The kind of the R8-merged app/ui/management/ActionClickListener.kt (left out) that the contents
 * screen builds: kind 15, the new-chapter dialog's submit. The name is required (its error shows on
 * the name field); the description may be empty; the chapter is created on the managed course.
 */
class ActionClickListener(
    private val target: DetailPanelBinding,
    private val payload: ManageContentsContainerFragment,
    @Suppress("unused") private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The dialog's two fields as the chapter edit dialog reads them (app.flow.appkinds
        // LambdaDispatcher 17): the name in thumbnailView (its layout is chip), the description in
        // detailText.
        val courseName = target.chip as TextInputLayout
        // The text is read at click time, so the check sees what is typed when the button is
        // pressed.
        val courseNameString = (target.thumbnailView as TextView).text.toString()
        val courseDetail = (target.detailText as TextView).text.toString()
        // Nothing is sent when the name is empty. The error stays until a later click passes the
        // check.
        if (courseNameString.isEmpty()) courseName.error = payload.getString(R.string.course_name_error_message)
        else {
            // Clearing the error first removes one left by an earlier empty submit.
            courseName.error = null
            // The view model is scoped to the activity, so the course id is the one the activity's
            // screens share. While that id is null the click only clears the error.
            ViewModelProvider(payload.requireActivity())[CourseSettingsViewModel::class.java].courseId.value?.let {
                payload.contentsViewModel.submitContentsForCourse(it, courseNameString, courseDetail)
            }
        }
    }
}
