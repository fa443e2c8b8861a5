/*
 * Groups the container fragment's flow collections and adapts coroutine blocks. collectContents
 * runs two queue collectors side by side in one scope and collectChapters runs the third, while
 * SaveChaptersCoroutine only builds the block, which does nothing until launched.
 */
package app.contentmanagement

import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment

// The container fragment's collections, as RepeatOnStartedCoroutine and the Collect*Flow
// helpers call them.

/** The activity-scoped curriculum view model (the fragment's contentsViewModel). */
internal fun ManageContentsContainerFragment.getContentsViewModel(): ManageContentsViewModel = contentsViewModel

/** The new-content and edit-video queues. */
internal suspend fun ManageContentsContainerFragment.collectContents() = coroutineScope {
    // coroutineScope returns only when both collectors end, and a failure in one cancels the
    // other.
    launch { collectFirstFlowCoroutine() }
    launch { collectSecondFlowCoroutine() }
}

/** The edit-online-session queue. */
internal suspend fun ManageContentsContainerFragment.collectChapters() = collectThirdFlowCoroutine()

/**
 * StartedStateCollector hands repeatOnLifecycle the chapter screen's Java coroutine block; it is run
 * as the suspend block it stands for, in the scope repeatOnLifecycle gives.
 */
internal suspend fun androidx.lifecycle.LifecycleOwner.repeatOnLifecycle(
    state: androidx.lifecycle.Lifecycle.State,
    block: ManageContentsInChapterLoadCoroutine,
) = lifecycle.repeatOnLifecycle(state) {
    @Suppress("UNCHECKED_CAST")
    val function = block as Function2<Any?, Any?, Any?>
    // The block is called with the lifecycle scope and this coroutine's continuation; a result or
    // the suspension marker is returned as is, so a suspending block resumes this coroutine when
    // it completes. repeatOnLifecycle cancels the block when the lifecycle drops below state and
    // runs it again when it returns.
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> function(this, continuation) }
}

/**
 * The form in which ContentsReorderCallback launches the chapter's new order (with the order to
 * restore on failure): the block running saveChaptersCoroutine.
 */
fun SaveChaptersCoroutine(
    viewModel: ManageContentsViewModel,
    courseId: String,
    chapterId: String,
    items: List<app.model.Content>,
    previous: List<app.model.Content>,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { saveChaptersCoroutine(viewModel, courseId, chapterId, items, previous) }
