/*
 * Each class is a suspend function of a scope that keeps the arguments given at construction and,
 * when invoked, runs one view-model call; the call does not depend on the scope it is given.
 */
package app.contentmanagement

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * Coroutine bodies the contents screens' Java click handlers launch in the view model's scope (the
 * completion argument is the launcher's form and is not used).
 */

/** Loads the curriculum again (GET courses/{course}/curriculum). */
class RefreshContentsCoroutine(
    private val viewModel: ManageContentsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshCoroutine(viewModel)
}

/** Loads one chapter's contents into the chapter state (GET courses/{course}/chapters/{chapter}). */
class ObserveStateCoroutine(
    private val viewModel: ManageContentsViewModel,
    private val courseId: String,
    private val chapterId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The course and chapter ids are fixed at construction, so another chapter needs a new
     * instance.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.observeState(courseId, chapterId)
}
