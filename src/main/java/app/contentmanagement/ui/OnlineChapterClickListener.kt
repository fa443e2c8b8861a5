/*
 * Maps a click in the chapter dropdown onto the view model's selected chapter id. The list
 * position is looked up in the chapters held by the page state.
 */
package app.contentmanagement.ui

import android.view.View
import android.widget.AdapterView
import app.base.SuccessState
import app.model.ChapterItem
import app.model.CourseChapter
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

/**
 * The online-session form's chapter dropdown (app.course.ui.ItemClickListener kind 2, kept apart
 * from that shared dispatcher): the picked chapter's id becomes the form's chapter. Clicks are
 * ignored until the chapters have loaded.
 */
class OnlineChapterClickListener(
    private val fragment: ManageContentOnlineFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val viewModel = fragment.onlineContentViewModel
        val state = viewModel.pageState.value
        // Any state other than success, such as loading or error, leaves the selection unchanged.
        if (state is SuccessState<*>) {
            val list = state.data as List<*>
            // A position outside the list is ignored instead of causing an index error.
            if (position in list.indices) {
                // Two chapter models can appear here. CourseChapter ids are already ints.
                // ChapterItem ids are strings, so "12" becomes 12 and a non-numeric id clears the
                // selection to null.
                viewModel.selectedChapterId.value = when (val chapter = list[position]) {
                    is CourseChapter -> chapter.id
                    else -> (chapter as ChapterItem).id?.toIntOrNull()
                }
            }
        }
    }
}
