/*
 * Acts as a three-argument callback whose integer type picks the behaviour and fixes what the
 * untyped arguments and the target must be. Type 0 shows an edit/delete choice dialog for an
 * instructor, and type 1 passes a throwable to the target. Type 2 opens a course's next content
 * according to its content type. An exam does not open directly: it gets a dialog whose start
 * button is enabled only inside the exam's date window. Every other type calls the target's c().
 */
package app.privono

import android.view.View
import app.base.MessageType
import app.base.RoomActionItem
import app.common.ViewUtils
import app.usermanagement.DismissResetListener
import app.download.DownloadHelper
import app.result.SnackKind
import app.ui.ActionClickListener
import app.model.ContentType
import app.model.Instructor
import app.model.NextContent
import app.model.OnlineContent
import app.util.ViewFinder
import net.ralterex.medad.R
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment
import net.ralterex.medad.courses.CoursesFragment
import java.time.Instant
import java.time.format.DateTimeParseException

/**
 * The type and the target must match. A branch casts the target to its own expected class, so a
 * mismatched pair throws ClassCastException when the callback is invoked, not when it is built.
 */
class PrivoNoActionHandler(val type: Int, val target: Any) :
    (Any?, Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (type) {
            0 -> {
                // In this branch the first argument is the instructor, the second is its position
                // in the list and the third is the clicked view.
                val teacher = first as Instructor
                val position = second as Int
                val option = third as View
                val fragment = target as PrivoNoFragment
                // The dialog is titled with the teacher's name. ItemActionHandler receives the
                // fragment, the teacher and the position, so the chosen edit or delete acts on
                // that list entry.
                fragment.showChoiceDialog(
                    teacher.name,
                    listOf(
                        RoomActionItem(
                            id = "edit",
                            titleRes = R.string.edit,
                            iconRes = R.drawable.rate,
                        ),
                        RoomActionItem(
                            id = "delete",
                            titleRes = R.string.delete,
                            iconRes = R.drawable.trash,
                            colorRes = R.color.red,
                            iconColorRes = R.color.red
                        )
                    ),
                    ItemActionHandler(
                        fragment, teacher, position
                    )
                )
            }
            1 -> {
                val e = first as Throwable
                (target as D2.f_2).a(e)
            }
            2 -> {
                // The next content may be null, and then nothing happens. The second and third
                // arguments must still be strings, or the casts throw first.
                val contentType = first as NextContent?
                val courseId = second as String
                val courseName = third as String
                if (contentType != null) {
                    val fragment = target as CoursesFragment
                    when (contentType.contentType) {
                        ContentType.VIDEO -> {
                            // A video opens through the lesson navigator, which gets the course id
                            // and name together with the content's own id.
                            fragment.lessonNavigator.openLesson(
                                fragment.requireActivity(),
                                courseId,
                                courseName,
                                contentType.id
                            )
                        }
                        ContentType.EXAM -> {
                            // The binding and the dialog are kept on the fragment, in
                            // coursePreferences and remoteConfig. Each exam opened replaces the
                            // references from the one before.
                            val dialogBinding = DownloadHelper.inflateCardBinding(fragment.layoutInflater)
                            fragment.coursePreferences = dialogBinding
                            val d = fragment.createDialog(dialogBinding, 6)
                            fragment.remoteConfig = d

                            // Details that are not OnlineContent give null here. Both dates then
                            // show "-", and the button stays disabled.
                            val exam = contentType.details as? OnlineContent

                            dialogBinding.scope.text = contentType.title

                            dialogBinding.utils.text =
                                exam?.startDate?.let { ViewFinder.formatDate(fragment.requireContext(), it, SnackKind.SECOND) }
                                    ?: "-"
                            dialogBinding.downloadDao.text =
                                exam?.endDate?.let { ViewFinder.formatDate(fragment.requireContext(), it, SnackKind.SECOND) }
                                    ?: "-"

                            // the exam can only be opened between its start and end dates
                            val start = exam?.startDate
                            val end = exam?.endDate
                            var isValidDate = true
                            // The comparisons are strict, so a current time exactly equal to the
                            // start or the end still counts as inside the window.
                            if (start != null && end != null) {
                                try {
                                    // Instant.parse accepts only ISO-8601 instants with a zone
                                    // designator, such as a trailing Z. A string without one
                                    // throws, and the catch below turns that into a disabled
                                    // button.
                                    val startInstant = Instant.parse(start)
                                    val endInstant = Instant.parse(end)
                                    val now = Instant.now()
                                    if (now < startInstant || now > endInstant) {
                                        isValidDate = false
                                    }
                                } catch (e: DateTimeParseException) {
                                    println("Error parsing date: ${e.message}")
                                    isValidDate = false
                                }
                            } else {
                                // If either date is missing, the exam cannot be started.
                                isValidDate = false
                            }

                            dialogBinding.logger.apply {
                                isEnabled = isValidDate
                            }

                            // The notice is visible exactly when the button is disabled.
                            dialogBinding.notificationConfig.visibility =
                                if (isValidDate) View.GONE else View.VISIBLE

                            // The listener is attached even when the button is disabled. Android
                            // delivers no clicks to a disabled view, so it fires only inside the
                            // window.
                            dialogBinding.logger.setOnClickListener(
                                ActionClickListener(
                                    contentType,
                                    fragment,
                                    courseId,
                                    12
                                )
                            )
                            // When the dialog is dismissed, DismissResetListener runs in mode 1
                            // with this fragment.
                            d.setOnDismissListener(
                                DismissResetListener(
                                    1,
                                    fragment
                                )
                            )
                        }
                        ContentType.TEXT -> {
                            // A text lesson opens with only the activity. No course or content id
                            // is passed.
                            fragment.textLessonNavigator.openTextLesson(fragment.requireActivity())
                        }
                        else -> {
                            // Any other content type shows a warning. binding!! throws if the
                            // fragment's view has already been destroyed.
                            ViewUtils.showSnackbar(
                                fragment.binding!!.root,
                                MessageType.WARNING,
                                "Content type not supported yet", null
                            )
                        }
                    }
                }
            }
            else -> {
                (target as i8.h_2).c()
            }
        }
    }
}
