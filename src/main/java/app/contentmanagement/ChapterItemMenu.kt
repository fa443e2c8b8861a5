/*
 * Builds the chapter screen's item menu and acts on the choice. The two wrappers forward their
 * arguments unchanged, and onItemActionSelected dispatches on the chosen id, launching view-model
 * coroutines for edits and, after a confirm dialog, for the delete.
 */
package app.contentmanagement

import androidx.lifecycle.viewModelScope
import app.base.RoomActionItem
import app.common.AppUtils
import app.core.BaseBindingFragment
import app.model.Content
import app.model.CourseItem
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

/*
 * The chapter screen's item menu (ChapterItemClickHandler kind 0) in the argument names that
 * handler passes, on the shared sheet of BaseBindingFragment.
 */

/** A menu row: [action] is the id handed back to the menu's callback. */
fun RoomActionItem(action: String, textResId: Int, startIconResId: Int, iconTintResId: Int = 0, textColorResId: Int = 0) =
    RoomActionItem(action, textResId, startIconResId, iconTintResId, textColorResId)

/** Shows the options sheet titled [title]; [onItemClick] gets the chosen row's id. */
fun BaseBindingFragment<*>.showChoiceDialog(title: String, choices: List<RoomActionItem>, onItemClick: (String) -> Any?) =
    showChoiceDialog(title, choices, onItemClick)

/**
 * The chosen menu action for [item] (LambdaDispatcher kind 18): "edit" opens the content's editor
 * (recorded video through the retry queue, online session through the ticker queue, which the
 * container screen collects); "delete" asks first, then deletes the content and reloads.
 */
fun ManageContentsInChapterFragment.onItemActionSelected(item: CourseItem, choice: String) {
    // The item must be a Content; otherwise the cast throws ClassCastException.
    val content = item as Content
    val viewModel = contentsViewModel
    if (choice == "edit") {
        // Dispatches on the content type's position in its enum: 0 and 1 each launch a coroutine
        // with the content id, and any other type does nothing.
        when (content.contentType.ordinal) {
            0 -> viewModel.viewModelScope.launch { viewModel.deleteItemCoroutine(content.id) }
            1 -> viewModel.viewModelScope.launch { viewModel.refreshCoroutine2(content.id) }
            else -> Unit
        }
    } else if (choice == "delete") {
        AppUtils.showConfirmDialog(requireContext(), getString(2132017514), getString(2132017523), null) {
            // The course id is read when the user confirms, not when the menu opened; if it is
            // null by then, nothing is launched.
            val courseId = chapterViewModel.courseId.value
            if (courseId != null) viewModel.viewModelScope.launch { applyContentActionCoroutine(viewModel, courseId, content.id) }
        }
    }
}

/** The chapter dialog's save (app.ui.ActionClickListener kind 4): PUT the chapter, then reload. */
fun ManageContentsViewModel.updateChapter(courseId: String, chapterId: String, title: String, details: String?) {
    // Inside launch, this is the coroutine scope, so this@updateChapter is needed to pass the view
    // model itself.
    viewModelScope.launch { updateChapterCoroutine(this@updateChapter, courseId, chapterId, title, details) }
}
