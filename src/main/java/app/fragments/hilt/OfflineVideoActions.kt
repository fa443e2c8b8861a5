/*
 * Implements the recorded-video form's actions as functions over ContentViewModel: loading the
 * chapters and then the edited content, picking a video and attachments, deleting attachments,
 * choosing a chapter and saving. loadChaptersAndVideos stores the course and content ids that
 * submit and deleteAttachment later read, so submit does nothing until it has run. Picker results
 * arrive untyped, and pickedUris narrows them to Uris. Saving goes through save, which drives
 * buttonState and ends either in navigation or in an error snackbar.
 */
package app.fragments.hilt

import android.net.Uri
import androidx.media3.common.MediaItem
import net.ralterex.medad.lib_player.ui.SHPlayerView
import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.contentmanagement.NavigateToCourseContents
import app.core.BaseViewModel
import app.model.ApiError
import app.model.Attachment
import app.model.ChapterItem
import app.model.UnknownError
import app.remote.safeApiCall
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * The recorded-video form's work (ManageContentOfflineVideoFragment): its ContentViewModel's methods
 * call these. The form's state lives in the view model's flows: pageState (and chapters) the course's
 * chapters, loadState the content being edited, selectedChapterId, videoUri, attachments, buttonState
 * the save.
 */

/** A flow of the form, under the name its collectors read it by. */
val <T> StateFlow<T>.flow: StateFlow<T> get() = this
val <T> SharedFlow<T>.flow: SharedFlow<T> get() = this

/** Starts a picker that may not be registered yet (then nothing happens). */
fun picker.ImagePickerLauncher?.launch(input: Any?) {
    this?.launch(input)
}

/** One of the form's collectors as a coroutine body (VideoLoadCoroutine launches them side by side). */
fun collecting(collector: Any): suspend CoroutineScope.() -> Unit = {
    when (collector) {
        is ChaptersCollectorCoroutine -> collector.collect()
        is LoadStateCollectorCoroutine -> collector.collect()
        is AttachmentsCollectorCoroutine -> collector.collect()
        is VideoUriCollectorCoroutine -> collector.collect()
        is PlayerStateCollectorCoroutine -> collector.collect()
        is ButtonStateCollectorCoroutine -> collector.collect()
        is ProgressCollectorCoroutine -> collector.collect()
        else -> throw IllegalArgumentException("Not a collector of the recorded-video form: $collector")
    }
}

/** The player's item: setting one loads it into the player (a null leaves the player as it is). */
var SHPlayerView.mediaItem: MediaItem?
    get() = pendingMediaItem
    set(item) {
        if (item != null) setMediaItem(item)
    }

/** The current value of a form field. */
fun <T> StateFlow<T>.getInput(): T = value

/** GET courses/{course}/chapters into the dropdown's state; then, for an edit, the content. */
suspend fun ContentViewModel.loadChapters(courseId: String, contentId: String?) {
    // Only pageState shows loading; chapters keeps its last value until the request succeeds.
    _pageState.value = LoadingState
    val result = withContext(Dispatchers.IO) {
        safeApiCall(repository.api.gson) { repository.api.apiService.getCourseChapters(courseId) }
    }
    when (result) {
        is SuccessResult -> {
            // Null entries are dropped, and a missing title becomes an empty string.
            val chapters = result.data.mapNotNull { dto -> dto?.let { ChapterItem(it.id, it.title ?: "") } }
            _pageState.value = SuccessState(chapters)
            // selectChapterAt takes positions from pageState, so both flows must hold the same
            // list in the same order.
            _chapters.value = SuccessState(chapters)
            // This runs in the same coroutine after the chapters arrive, so an edit whose chapter
            // request fails never loads its content.
            if (contentId != null) loadContent(courseId, contentId)
        }
        is ErrorResult -> {
            // A recoverable error leaves an empty page instead of an error message.
            if (handleRecoverable(result)) {
                _pageState.value = EmptyState
            } else {
                // An error that is not an ApiError is shown with UnknownError's message.
                _pageState.value = ErrorState(BaseViewModel.toErrorMessageState(result.error as? ApiError ?: UnknownError))
            }
        }
    }
}

/**
 * The ids are stored before launching because submit and deleteAttachment read them later; the
 * returned Job lets the caller cancel the load.
 */
fun loadChaptersAndVideos(viewModel: ContentViewModel, courseId: String, contentId: String?): Job {
    viewModel.courseId.value = courseId
    viewModel.contentId.value = contentId
    return viewModel.viewModelScope.launch { viewModel.loadChapters(courseId, contentId) }
}

/**
 * A single Uri gives one item, and a list keeps only its Uri elements (two Uris and a String give
 * two items); anything else gives none.
 */
private fun pickedUris(picked: Any?): List<Uri> = when (picked) {
    is Uri -> listOf(picked)
    is List<*> -> picked.filterIsInstance<Uri>()
    else -> emptyList()
}

fun setVideo(viewModel: ContentViewModel, picked: Any?) {
    // Only the first picked Uri is used, and an empty pick keeps the current video.
    pickedUris(picked).firstOrNull()?.let { viewModel.videoUri.value = it }
}

fun addAttachment(viewModel: ContentViewModel, picked: Any?) {
    val added = pickedUris(picked).map {
        // A new attachment has only its local uri and name; its null uuid is what makes
        // deleteAttachment remove it only locally.
        Attachment(uuid = null, type = null, size = null, mime = null, status = null, url = null, uri = it, originalName = it.lastPathSegment)
    }
    if (added.isNotEmpty()) viewModel.attachments.value = viewModel.attachments.value + added
}

/**
 * A newly picked attachment only leaves the list; an uploaded one is deleted on the server first
 * (DELETE courses/{course}/contents/videos/{content}/attachments/{uuid}) and leaves the list when that succeeds.
 */
fun deleteAttachment(viewModel: ContentViewModel, item: Any?) {
    // Anything other than an Attachment is ignored.
    val attachment = item as? Attachment ?: return
    val courseId = viewModel.courseId.value
    val contentId = viewModel.contentId.value
    val uuid = attachment.uuid
    // With no uuid, or before the ids are stored, there is nothing to delete on the server.
    if (uuid.isNullOrEmpty() || courseId == null || contentId == null) {
        viewModel.attachments.value = viewModel.attachments.value.filter { it.id != attachment.id }
        return
    }
    viewModel.viewModelScope.launch {
        val result = withContext(Dispatchers.IO) {
            safeApiCall(viewModel.repository.api.gson) {
                viewModel.repository.api.apiService.deleteVideoAttachment(courseId, contentId, uuid)
            }
        }
        // The list is read again after the call, so attachments added while the request ran are
        // kept.
        when (result) {
            is SuccessResult -> viewModel.attachments.value = viewModel.attachments.value.filter { it.id != attachment.id }
            is ErrorResult -> if (!viewModel.handleRecoverable(result)) {
                // On failure the item stays in the list.
                viewModel.sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(result.error as? ApiError ?: UnknownError)))
            }
        }
    }
}

fun selectChapterAt(viewModel: ContentViewModel, position: Int) {
    // Nothing happens before the chapters have loaded, and an out-of-range position (3 with three
    // chapters) is ignored.
    val chapters = (viewModel._pageState.value as? SuccessState<*>)?.data as? List<*> ?: return
    (chapters.getOrNull(position) as? ChapterItem)?.let { viewModel.selectedChapterId.value = it.id }
}

/**
 * Saves the form. A new content needs a title and a video: POST courses/{course}/contents/videos
 * registers it with its files; an edit sends PUT courses/{course}/contents/{content} and registers a
 * newly picked video and attachments. The picked files are then queued for upload, and the screen
 * goes back to the course's contents.
 */
fun submit(viewModel: ContentViewModel): Job? {
    // Without a stored course id the save is skipped silently and null is returned.
    val courseId = viewModel.courseId.value ?: return null
    // Trimming comes first, so a title of only spaces counts as empty.
    val title = viewModel.titleInput.value.trim()
    if (title.isEmpty()) {
        viewModel.sendEvent(ShowErrorSnack("عنوان محتوا را وارد کنید"))
        return null
    }
    val contentId = viewModel.contentId.value
    val video = viewModel.videoUri.value
    val requiresPrevious = viewModel.requiresPreviousCompletion.value
    // Attachments without a local uri are left out of the files sent.
    val files = viewModel.attachments.value.mapNotNull { it.uri?.toString() }
    // A stored contentId always means an update, even with no new video; a new content without a
    // video only gets a message.
    return when {
        contentId != null -> viewModel.updateContent(contentId, courseId, title, requiresPrevious, video, files)
        video != null -> viewModel.createContent(courseId, title, requiresPrevious, video, files)
        else -> {
            viewModel.sendEvent(ShowErrorSnack("یک ویدیو انتخاب کنید"))
            null
        }
    }
}

/** Creates the video content in [courseId] (in the picked chapter) and queues its files' upload. */
fun ContentViewModel.createContent(courseId: String, title: String, requiresPrevious: Boolean, video: Uri, attachmentUris: List<String>): Job =
    save {
        // With no chapter selected, or with a non-numeric id, null is sent; the uris are copied
        // into a new ArrayList.
        CreateContentCoroutine(this, courseId, title, requiresPrevious, selectedChapterId.value?.toIntOrNull(), video, ArrayList(attachmentUris))
    }

/** Updates the content [contentId] of [courseId]; a newly picked video and attachments are registered and queued. */
fun ContentViewModel.updateContent(contentId: String, courseId: String, title: String, requiresPrevious: Boolean, video: Uri?, attachmentUris: List<String>): Job =
    save {
        UpdateContentCoroutine(this, courseId, contentId, title, requiresPrevious, selectedChapterId.value?.toIntOrNull(), video, ArrayList(attachmentUris))
    }

/** Runs a save with the button showing loading; a success goes back to the contents, a failure shows its message. */
private fun ContentViewModel.save(request: suspend () -> Any?): Job = viewModelScope.launch {
    _buttonState.value = LoadingState
    // Only IllegalArgumentException becomes a failure here; any other exception propagates out of
    // the coroutine.
    val result = try {
        request()
    } catch (e: IllegalArgumentException) {
        // An attachment or video that can no longer be read.
        ErrorResult<Unit>(UnknownError)
    }
    when (result) {
        is SuccessResult<*> -> {
            _buttonState.value = SuccessState(Unit)
            // The chapter id is read again here, so the contents open at the chapter selected now.
            sendEvent(NavigateToCourseContents(selectedChapterId.value?.toIntOrNull()))
        }
        is ErrorResult<*> -> {
            // After a failure the button leaves loading, whether or not a message is shown.
            _buttonState.value = EmptyState
            if (!handleRecoverable(result)) {
                sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(result.error as? ApiError ?: UnknownError)))
            }
        }
        else -> _buttonState.value = EmptyState
    }
}

/** A chapter load's result, typed as its callers read it. */
val <T> SuccessResult<T>.typed: T get() = data
