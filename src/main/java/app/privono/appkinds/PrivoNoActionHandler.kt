/*
 * A three-argument callback whose type picks what the arguments mean: type 2 reads them as the
 * next content, course id and course name on a CoursesFragment; any other type reads them as an
 * instructor, its row position and a view on a PrivoNoFragment. openNextContent routes the next
 * content by its type to a lesson screen, an exam or online-class sheet, or a warning.
 */
package app.privono.appkinds

import android.view.View
import app.base.RoomActionItem
import app.model.Instructor
import app.privono.ItemActionHandler
import net.ralterex.medad.R
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment
import app.base.MessageType
import app.common.ViewUtils
import app.download.DownloadHelper
import app.model.ContentType
import app.model.NextContent
import app.model.OnlineContent
import app.result.SnackKind
import app.ui.appkinds.ActionClickListener
import app.usermanagement.DismissResetListener
import app.views.ViewFinder
import java.time.Instant
import java.time.format.DateTimeParseException
import net.ralterex.medad.courses.CoursesFragment

/**
 * The course info screen's kind (0) and the courses list's kind (2, at the end) of the R8-merged app.privono.PrivoNoActionHandler (left out of
 * the build: its other kinds are a coroutine exception forwarder, the lesson navigator and the
 * courses list): an instructor row's menu offers edit and delete; the choice goes to
 * ItemActionHandler with the row's position.
 */
class PrivoNoActionHandler(@Suppress("unused") val type: Int, val target: Any) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        // Only 2 is tested; every other type takes the instructor path, so its target must be a
        // PrivoNoFragment or the cast throws.
        if (type == 2) {
            // Kind 2: the courses list's "continue" (CoursesFragment): first the next content, then
            // the course's id and name.
            openNextContent(target as CoursesFragment, first as NextContent?, second as String, third as String)
            return
        }
        val teacher = first as Instructor
        val position = second as Int
        @Suppress("UNUSED_VARIABLE") val option = third as View
        val fragment = target as PrivoNoFragment
        // The sheet's title is the instructor's name; the row ids "edit" and "delete" are what
        // ItemActionHandler receives, together with the row position.
        fragment.showChoiceDialog(
            teacher.name,
            listOf(
                RoomActionItem(id = "edit", titleRes = R.string.edit, iconRes = R.drawable.rate),
                RoomActionItem(id = "delete", titleRes = R.string.delete, iconRes = R.drawable.trash,
                    iconTint = R.color.red, textColor = R.color.red),
            ),
            ItemActionHandler(fragment, teacher, position),
        )
    }
}

/**
 * Kind 2 of the original: a video opens its lesson, a text the text lesson screen; an exam shows its
 * dates in a sheet whose open button works only between its start and end (both ISO-8601 instants,
 * ends included); a missing or unreadable date locks it. Other kinds only get a warning. The
 * original's "exam" is the online class (its details are OnlineContent and its button joins the
 * session), which the API names "online", so both take that branch.
 */
private fun openNextContent(fragment: CoursesFragment, next: NextContent?, courseId: String, courseName: String) {
    // Without a next content the tap does nothing.
    if (next == null) return
    when (next.contentType) {
        ContentType.VIDEO -> fragment.lessonNavigator.openLesson(fragment.requireActivity(), courseId, courseName, next.id)
        ContentType.ONLINE, ContentType.EXAM -> {
            val dialogBinding = DownloadHelper.inflateCardBinding(fragment.layoutInflater)
            // The binding and the dialog are both kept on the fragment, so other code on it can
            // reach the open sheet.
            fragment.coursePreferences = dialogBinding
            val dialog = fragment.createDialog(dialogBinding)
            fragment.remoteConfig = dialog
            // Details of any other type leave exam null, which shows both dates as "-" and locks
            // the button.
            val exam = next.details as? OnlineContent
            dialogBinding.scope.text = next.title
            dialogBinding.utils.text =
                exam?.startAt?.let { ViewFinder.formatDate(fragment.requireContext(), it, SnackKind.SECOND) } ?: "-"
            dialogBinding.downloadDao.text =
                exam?.endAt?.let { ViewFinder.formatDate(fragment.requireContext(), it, SnackKind.SECOND) } ?: "-"
            val start = exam?.startAt
            val end = exam?.endAt
            // Both dates must be present; one missing locks the sheet.
            val isValidDate = if (start != null && end != null) {
                try {
                    val now = Instant.now()
                    // Both ends count: with a start at 10:00 and an end at 11:00 UTC, 11:00:00 is
                    // open and 11:00:01 is closed.
                    !(now < Instant.parse(start) || now > Instant.parse(end))
                } catch (e: DateTimeParseException) {
                    false
                }
            } else {
                false
            }
            dialogBinding.logger.isEnabled = isValidDate
            // The button and the notice follow the same flag: an enabled button hides the notice,
            // a disabled one shows it.
            dialogBinding.notificationConfig.visibility = if (isValidDate) View.GONE else View.VISIBLE
            // The listener is set even while the button is disabled; a disabled button receives no
            // clicks.
            dialogBinding.logger.setOnClickListener(ActionClickListener(next, fragment, courseId, 12))
            // Dismissing the sheet hands the fragment to DismissResetListener kind 1.
            dialog.setOnDismissListener(DismissResetListener(1, fragment))
        }
        // The text lesson is opened with only the activity; no course or content id is passed.
        ContentType.TEXT -> fragment.textLessonNavigator.openTextLesson(fragment.requireActivity())
        else -> ViewUtils.showSnackbar(fragment.binding.root, MessageType.WARNING, "Content type not supported yet", null)
    }
}
