/*
 * Maps the curriculum view model's action names onto the coroutines and remote calls that do the
 * work. Row clicks and drag results arrive as plain functions. Each launches its coroutine in
 * viewModelScope and returns at once, so the work ends when the view model is cleared. The
 * extension properties give those coroutines the upload repository and the chapter API holder
 * under the names they read. Delete results come back as ApiResult values and pass through
 * afterDelete, which either posts an error snackbar or reloads the curriculum.
 */
package app.contentmanagement

import androidx.lifecycle.viewModelScope
import app.core.BaseViewModel
import app.model.ApiError
import app.model.Chapter
import app.model.Content
import app.model.CourseItem
import app.model.UploadJob
import app.remote.MoveContentCall
import app.remote.SendRequestAction
import app.remote.StoreValueWithGsonCall
import app.remote.UploadRepository
import app.remote.safeApiCall
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ShowErrorSnack
import kotlinx.coroutines.launch

// The curriculum view model's actions under the names its callers use. The work is done by the
// coroutines of this package (upload pause/resume/cancel, reorder, move) and the app.remote calls.

/** The upload queue behind the curriculum rows (upload_jobs / upload_files). */
val ManageContentsViewModel.uploadRepository: UploadRepository get() = selectedItems.repository

/** The same upload work use case, read by FetchContentsCoroutine as a cache of the upload rows. */
val ManageContentsViewModel.contentsCache get() = selectedItems

/** RemoveContentCoroutine reads the upload repository through this holder. */
val ManageContentsViewModel.contentsMapper: Lazy<Any> get() = lazyOf(selectedItems.repository)

/** The chapter API holder, read by LoadCourseDetailsAction as chaptersFlow.repository. */
val ManageContentsViewModel.chaptersFlow get() = chapterSource

/** Pausing an upload row: the upload queue keeps the job and its files, only its work stops. */
suspend fun UploadRepository.remove(jobId: String) = pauseUpload(jobId)

/** Upload row "cancel" (ContentsItemClickHandler's last kind): cancels the job's tagged uploads. */
suspend fun contentActionCoroutine(viewModel: ManageContentsViewModel, jobId: String) =
    FetchContentsCoroutine(viewModel, jobId)()

/** In-chapter upload rows: pause, resume and cancel, as ChapterItemClickHandler kinds 1, 2 and 3. */
fun ManageContentsViewModel.removeItem(jobId: String) {
    // The work is launched, not awaited: the click handler returns at once and the pause runs in
    // viewModelScope.
    viewModelScope.launch { removeContentCoroutine(this@removeItem, jobId) }
}

/**
 * Same pattern as removeItem, but the job id goes to loadContentCoroutine.
 */
fun ManageContentsViewModel.updateItem(jobId: String) {
    viewModelScope.launch { loadContentCoroutine(this@updateItem, jobId) }
}

/**
 * Same pattern again, through contentActionCoroutine, which builds FetchContentsCoroutine for the
 * job and runs it.
 */
fun ManageContentsViewModel.restoreItem(jobId: String) {
    viewModelScope.launch { contentActionCoroutine(this@restoreItem, jobId) }
}

/** Upload work changed: the curriculum and the open chapter take the jobs into their rows. */
fun ManageContentsViewModel.onSelectionChanged(jobs: Any?) {
    // The cast checks only that jobs is a List, not the type of its elements. A null or non-list
    // value throws here, before anything is launched.
    @Suppress("UNCHECKED_CAST")
    val list = jobs as List<UploadJob>
    // Both updates share one coroutine, so they run in order and see the same job list: the open
    // chapter's merge starts only after the curriculum update returns.
    viewModelScope.launch {
        updateListCoroutine(list)
        mergeListCoroutine(list)
    }
}

/** A content dropped on another chapter row: it leaves this list and is moved on the server. */
fun ManageContentsViewModel.moveContentToChapter(content: Content, courseId: String, chapter: Chapter) =
    removeItemCoroutine(courseId, content, chapter)

/** The curriculum after a drag: the new order is shown and sent (rolled back on failure). */
fun ManageContentsViewModel.updateContentsOrder(items: List<CourseItem?>, courseId: String) {
    // Null slots are dropped before the order is shown and sent. For example, [a, null, b] is sent
    // as [a, b], and b moves from index 2 to index 1.
    viewModelScope.launch { updateContentOrderCoroutine(this@updateContentsOrder, items.filterNotNull(), courseId) }
}

/** POST courses/{course}/contents/{content}/move with the target chapter. */
suspend fun ManageContentsViewModel.moveContentOrSectionUseCase(courseId: String, contentId: String, chapterId: String): ApiResult<Unit> {
    // The move goes through the chapter API holder, whose Gson is handed to the call wrapper. The
    // caller gets an ApiResult to branch on.
    val holder = chapterSource.repository
    return safeApiCall(holder.gson) { MoveContentCall(holder, courseId, contentId, chapterId)() }
}

/** DELETE courses/{course}/chapters/{chapter}, then the curriculum is loaded again. */
suspend fun applyChapterActionCoroutine(viewModel: ManageContentsViewModel, courseId: String, chapterId: String) =
    afterDelete(viewModel, courseId, SendRequestAction(viewModel.chapterSource.repository, courseId, chapterId)())

/** DELETE courses/{course}/contents/{content}, then the curriculum is loaded again. */
suspend fun applyContentActionCoroutine(viewModel: ManageContentsViewModel, courseId: String, contentId: String) =
    afterDelete(viewModel, courseId, StoreValueWithGsonCall(viewModel.chapterSource.repository, courseId, contentId))

/**
 * This is the shared end of both deletes. It runs inside the calling coroutine and only chooses
 * the follow-up from the result.
 */
private fun afterDelete(viewModel: ManageContentsViewModel, courseId: String, result: ApiResult<*>) {
    // Only ErrorResult counts as a failure. Every other result kind reloads the curriculum.
    if (result is ErrorResult<*>) {
        // The error is cast to ApiError, so an error result carrying any other type throws here
        // instead of showing a snackbar.
        viewModel.sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(result.error as ApiError)))
    } else {
        // On success the whole course is loaded again, so the rows are rebuilt from a fresh load
        // rather than edited locally.
        viewModel.openContent(courseId)
    }
}

/** The message of a failed result, as FetchContentsCoroutine reads it on the view model. */
fun BaseViewModel.errorMessage(error: Any?): String = BaseViewModel.errorMessage(error as ApiError)

/** openContent: the curriculum of the course is (re)loaded in the view model's scope. */
fun launchLoadContents(viewModel: ManageContentsViewModel, courseId: String) {
    // Each call launches a new load. A load already running is not cancelled, so two calls in a
    // row run two loads.
    viewModel.viewModelScope.launch { viewModel.loadContentCoroutine4(courseId) }
}

/** submitContentsForCourse: the new chapter is created, then the curriculum is reloaded. */
fun launchSubmitContents(viewModel: ManageContentsViewModel, courseId: String, title: String, description: String) {
    // The coroutine object is built and invoked in one step; creating the chapter and reloading
    // both happen inside it.
    viewModel.viewModelScope.launch { SubmitContentsCoroutine(viewModel, courseId, title, description)() }
}
