/*
 * One callable dispatches several course-management callbacks by caseIndex, taking its receivers
 * from target and payload and the callback's argument as x. The date-picker cases copy the
 * picker's header text into a form button; the online-session cases also store the chosen millis
 * in the view model. The item-menu case sends edit and delete choices for chapters and contents to
 * dialogs or view-model coroutines. The chapter dialog's state collector is tied to that dialog,
 * so it stops when the dialog goes away.
 */
package app.flow.appkinds

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.ButtonPairBinding
import app.common.AppUtils
import app.contentmanagement.ButtonStateCollector
import app.contentmanagement.ContentsItemActionHandler
import app.contentmanagement.deleteItemCoroutine
import app.contentmanagement.refreshCoroutine2
import app.contentmanagement.updateChapterCoroutine
import app.download.DetailPanelBinding
import app.model.Chapter
import app.model.Content
import app.model.CourseItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentCollectiveOnlineFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

/**
 * The course-management kinds of app.flow.LambdaDispatcher (an R8-merged dispatcher left out of the
 * build), with the same numbers and argument order: 17 the curriculum's item menu, 21/22 the
 * collective online form's date range, 23 (Material) / 24 (Persian) the online-session form's day.
 * (Kinds 19/20, the assignment form's date, stay with that form's caller.)
 */
class LambdaDispatcher(
    val caseIndex: Int,
    val target: Any?,
    val payload: Any?,
) : (Any?) -> Any? {
    /**
     * Every handled case returns Unit; an unknown caseIndex such as 18 throws
     * IllegalArgumentException with the message "No case 18".
     */
    override fun invoke(x: Any?): Any? {
        when (caseIndex) {
            17 -> curriculumMenu(x as String, target as CourseItem?, payload as ManageContentsFragment)
            // Case 21 takes the Persian picker and case 22 the Material one. Both set the text
            // straight from headerText, with no selection check.
            21 -> ((target as ManageContentCollectiveOnlineFragment).binding as ButtonPairBinding).primaryButton.setText(
                (payload as ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker<*>).headerText)
            22 -> ((target as ManageContentCollectiveOnlineFragment).binding as ButtonPairBinding).primaryButton.setText(
                (payload as MaterialDatePicker<*>).headerText)
            23 -> {
                // Here the picker comes from target and the fragment from payload, the reverse of
                // cases 21 and 22.
                val picker = target as MaterialDatePicker<*>
                // Nothing is updated when the picker has no selection, so the text and the
                // view-model date always change together.
                val selection = picker.selection as Long?
                if (selection != null) onlineDay(payload as ManageContentOnlineFragment, picker.headerText, selection)
            }
            24 -> {
                val picker = target as ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker<*>
                val selection = picker.selection as Long?
                if (selection != null) onlineDay(payload as ManageContentOnlineFragment, picker.headerText, selection)
            }
            else -> throw IllegalArgumentException("No case $caseIndex")
        }
        return Unit
    }

    /** The online-session form's day: the date button shows it and the view model keeps it. */
    private fun onlineDay(fragment: ManageContentOnlineFragment, headerText: String, millis: Long) {
        fragment.binding.secondButton.text = headerText
        // The text is set first, then the view-model date; both come from one picker read, so they
        // describe the same day.
        fragment.onlineViewModel.selectedDate.value = millis
    }

    /**
     * The curriculum's item menu ("edit" / "delete"): a chapter is edited in the chapter dialog, a
     * recorded video or an online session in its form (through the view model's queues, which the
     * container screen collects); both kinds are deleted after a confirm.
     */
    private fun curriculumMenu(choice: String, item: CourseItem?, fragment: ManageContentsFragment) {
        // Choices are compared exactly; any string other than edit or delete does nothing.
        if (choice == "edit") {
            if (item is Chapter) {
                editChapter(fragment, item)
            } else {
                // Anything that is not a Chapter is cast to Content, so a null item or another
                // CourseItem type makes this cast throw.
                val content = item as Content
                val viewModel = fragment.contentsViewModel
                // By ordinal, 0 launches deleteItemCoroutine and 1 launches refreshCoroutine2,
                // each with the content id in the view model's scope; other types are ignored.
                when (content.contentType.ordinal) {
                    0 -> viewModel.viewModelScope.launch { viewModel.deleteItemCoroutine(content.id) }
                    1 -> viewModel.viewModelScope.launch { viewModel.refreshCoroutine2(content.id) }
                    else -> Unit
                }
            }
        } else if (choice == "delete" && (item is Chapter || item is Content)) {
            // Delete is offered only for a Chapter or Content, so item!! cannot fail here. The
            // handler gets 0 for a chapter and 1 for content.
            AppUtils.showConfirmDialog(fragment.requireContext(), fragment.getString(2132017514), fragment.getString(2132017523),
                null, ContentsItemActionHandler(fragment, item!!, if (item is Chapter) 0 else 1))
        }
    }

    /** The chapter dialog filled with [chapter]; save sends the update and the dialog follows its state. */
    private fun editChapter(fragment: ManageContentsFragment, chapter: Chapter) {
        val binding = DetailPanelBinding.inflate(fragment.layoutInflater)
        val dialog = AppUtils.showBindingDialog(fragment.requireContext(), binding, true)
        (binding.titleText as TextView).text = fragment.getString(2132017558)
        // The binding's generic fields are cast to the views this layout holds: the name and
        // description inputs and, below, the save button.
        val nameInput = binding.thumbnailView as TextInputEditText
        val descriptionInput = binding.detailText as TextInputEditText
        nameInput.setText(chapter.title)
        descriptionInput.setText(chapter.description)
        val saveButton = binding.tertiaryView as MaterialButton
        saveButton.text = fragment.getString(2132017581)
        (binding.secondaryButton as View).setOnClickListener { dialog.dismiss() }
        saveButton.setOnClickListener {
            val title = nameInput.text.toString()
            // Only an empty title is rejected. A title of spaces passes, and any non-empty title
            // clears the error shown on the layout.
            if (title.isEmpty()) {
                (binding.chip as TextInputLayout).error = fragment.getString(net.ralterex.medad.R.string.course_name_error_message)
            } else {
                (binding.chip as TextInputLayout).error = null
                // When the course id is not set yet, the error is cleared but no update is
                // launched.
                val courseId = fragment.chapterViewModel.courseId.value
                val viewModel = fragment.contentsViewModel
                if (courseId != null) viewModel.viewModelScope.launch {
                    // Save does not dismiss the dialog itself; the collector of actionState below
                    // drives it.
                    updateChapterCoroutine(viewModel, courseId, chapter.id, title, descriptionInput.text?.toString())
                }
            }
        }
        // Collected in the view lifecycle's scope, so it also stops when the fragment view is
        // destroyed.
        val job = fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.contentsViewModel.actionState.collect(ButtonStateCollector(binding, dialog, 1))
        }
        // Cancelling on dismiss ends this dialog's collector, so reopening the editor does not
        // leave an old collector reacting to later states.
        dialog.setOnDismissListener { job.cancel() }
    }
}
