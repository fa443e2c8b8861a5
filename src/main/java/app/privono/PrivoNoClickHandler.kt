/*
 * Handles the clicks on the course-management screen, with action choosing the button. Action 0
 * saves, editing the loaded course when a course id exists and creating one otherwise. Action 1
 * asks for confirmation before deleting. Action 3 deletes at once, action 2 opens an empty teacher
 * form, and any other action opens the image options.
 */
package app.privono

import android.view.View
import app.base.MessageType
import app.base.SuccessState
import app.common.AppUtils
import app.common.ViewUtils
import app.model.ImageAvatar
import app.model.ManageCourseDetails
import net.ralterex.medad.R
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class PrivoNoClickHandler(val fragment: PrivoNoFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val binding = fragment.binding!!
                // The inputs are trimmed. Only the phone is required; name and email may be empty.
                val phone = binding.phoneInput.text.toString().trim()
                val email = binding.emailInput.text.toString().trim()
                val name = binding.nameInput.text.toString().trim()
                if (phone.isEmpty()) {
                    ViewUtils.showSnackbar(
                        fragment.binding!!.root,
                        MessageType.ERROR,
                        fragment.getString(R.string.phone_required_error),
                        fragment.getString(R.string.phone_required_details)
                    )
                    return
                }

                // A course id means the course already exists and is edited. Without one, a new
                // course is created.
                val courseCode = fragment.settingsViewModel.courseId.value
                if (courseCode != null) {
                    val viewModel = fragment.searchViewModel
                    // only a successfully loaded course is sent on
                    val listRequest = (viewModel.courseState.value as? SuccessState<*>)?.data as ManageCourseDetails?
                    if (listRequest != null) {
                        viewModel.processCourseRequest(
                            name, listRequest, courseCode, phone, email
                        )
                    }
                    // This return also runs when the course state is not a success, so that click
                    // does nothing rather than creating a duplicate course.
                    return
                }

                fragment.searchViewModel.createCourse(
                    phone,
                    email,
                    name
                )
            }
            1 -> {
                val c = fragment.requireContext()
                val courseCode = fragment.settingsViewModel.courseCode.value
                // A null course code puts an empty string into the message.
                val message = fragment.getString(R.string.delete_course_dialog_message_with_code, courseCode?:"")
                // Nothing is deleted here. PrivoNoCallback in mode 2 runs only when the dialog is
                // confirmed.
                AppUtils.showConfirmDialog(
                    c,
                    message,
                    fragment.getString(R.string.delete_course_dialog_details),
                    fragment.getString(R.string.delete_course_dialog_button),
                    PrivoNoCallback(
                        fragment, 2
                    )
                )
            }
            // A null teacher with position -1 opens the form for adding an instructor, not editing
            // one.
            2 -> fragment.showTeacherDialog(null, -1)
            3 -> {
                val courseCode = fragment.settingsViewModel.courseId.value
                when {
                    courseCode != null -> {
                        // Unlike action 1 there is no confirmation, and a null course id does
                        // nothing.
                        fragment.searchViewModel.deleteCourse(courseCode)
                    }
                }
            }
            else -> fragment.showImageOptions(
                fragment.searchViewModel.photo.value != null || fragment.searchViewModel.avatar.value is ImageAvatar, PrivoNoCallback(
                    fragment,
                    0
                ), PrivoNoCallback(
                    fragment,
                    1
                )
            )
        }
    }
}
