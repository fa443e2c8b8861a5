/*
 * A flow factory for a view-model state, picked by kind. Each call builds a fresh flow from the
 * view model's chapter source.
 */
package app.requests

import app.contentmanagement.ManageContentsViewModel
import kotlinx.coroutines.flow.Flow

/**
 * The request behind a view-model state, chosen by [kind]. Kind 4: the contents of one chapter
 * (GET courses/{course}/chapters/{chapter}), one UiEvent with the chapter's List<Content>.
 */
class ObserveStateRequest(
    private val viewModel: ManageContentsViewModel,
    private val courseId: String,
    private val chapterId: String,
    private val kind: Int,
) : () -> Flow<Any?> {
    /**
     * Only kind 4 is handled. Any other kind throws IllegalArgumentException when invoked, not
     * when constructed.
     */
    override fun invoke(): Flow<Any?> = when (kind) {
        4 -> viewModel.chapterContentSource.getChapter(courseId, chapterId)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
