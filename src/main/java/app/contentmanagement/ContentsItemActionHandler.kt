/*
 * Starts a chapter action or a content action for one course item, chosen by kind, in the content
 * ViewModel's scope. The course id is read from the chapter ViewModel when the handler is invoked,
 * not when it is built.
 */
package app.contentmanagement

import androidx.lifecycle.viewModelScope
import app.model.Chapter
import app.model.Content
import app.model.CourseItem
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

class ContentsItemActionHandler(private val fragment: ManageContentsFragment, private val item: CourseItem, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        // Kind 0 requires the item to be a Chapter and any other kind requires a Content; a
        // mismatched item throws ClassCastException.
        when (kind) {
            0 -> {
                val courseId = fragment.chapterViewModel.courseId.value
                // While no course id is loaded, invoking does nothing.
                if (courseId != null) {
                    val viewModel = fragment.contentViewModel
                    val chapterId = (item as Chapter).id
                    // Launching in viewModelScope ties the work to the ViewModel's lifetime
                    // instead of the fragment's view.
                    viewModel.viewModelScope.launch { applyChapterActionCoroutine(viewModel, courseId, chapterId) }
                }
            }
            else -> {
                val courseId = fragment.chapterViewModel.courseId.value
                if (courseId != null) {
                    val viewModel = fragment.contentViewModel
                    val contentId = (item as Content).id
                    viewModel.viewModelScope.launch { applyContentActionCoroutine(viewModel, courseId, contentId) }
                }
            }
        }
    }
}
