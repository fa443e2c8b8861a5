/*
 * View model of the course-info form. It loads one course into a state flow, holds the image and
 * instructor state that the screen edits, and runs the course and instructor requests through one
 * helper. Picked image URIs travel through shared flows, while the page, request and image state
 * live in state flows. The request work itself is done by job classes that take this view model
 * and read its sources and flows.
 */
package app.privono

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.model.Avatar
import app.model.Instructor
import app.remote.CourseRemoteSource2
import app.remote.RemoteServices
import app.remote.safeApiCall
import app.remote.toPart
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * State of the course-info form (PrivoNo screen): the loaded course, the picked course/institute
 * image, the instructors, and the create/update/delete requests of the course and its instructors.
 */
class PhotoRepository(val remote: RemoteServices) : BaseViewModel() {

    /** The remote calls of one request kind, as the request jobs read them (`xSource.remote`). */
    class Source(val remote: RemoteServices)

    /**
     * All eight sources wrap the same RemoteServices, so each of them reaches the same calls.
     */
    val fetchSource = Source(remote)
    val bitmapSource = Source(remote)
    val updateSource = Source(remote)
    val entrySource = Source(remote)
    val itemSource = Source(remote)
    val renameSource = Source(remote)
    val exportSource = Source(remote)
    val courseSource = Source(remote)

    /** A picked institute image (null once the crop dialog is open). */
    val allFlow = MutableSharedFlow<Uri?>()
    /**
     * These shared flows have no replay, so a URI emitted while nothing is collecting is lost.
     */
    val instituteUri: SharedFlow<Uri?> = allFlow

    /** A picked instructor image (null once the crop dialog is open). */
    val pendingFlow = MutableSharedFlow<Uri?>()
    val teacherUri: SharedFlow<Uri?> = pendingFlow

    /** The page state (LoadingState / SuccessState(course) / ErrorState). */
    val stateFlow = MutableStateFlow<Any?>(EmptyState)
    val content: StateFlow<Any?> = stateFlow
    /**
     * stateFlow, content and courseState are one flow under three names.
     */
    val courseState get() = stateFlow
    val loadingState = MutableStateFlow<Any?>(EmptyState)
    val requestState = MutableStateFlow<Any?>(EmptyState)
    /**
     * Unlike the other state flows, this one starts as null rather than EmptyState.
     */
    val searchState = MutableStateFlow<Any?>(null)

    val bitmapState = MutableStateFlow<Bitmap?>(null)
    val photo: StateFlow<Bitmap?> = bitmapState
    val avatar = MutableStateFlow<Avatar?>(null)

    val teachersFlow = MutableStateFlow<List<Instructor>>(emptyList())
    val teachers: StateFlow<List<Instructor>> = teachersFlow
    /**
     * teachers and instructorsState both read teachersFlow.
     */
    val instructorsState: StateFlow<List<Instructor>> = teachersFlow

    /** The create/update request (drives the submit button) and the delete request. */
    val submit = MutableStateFlow<Any?>(EmptyState)
    val saveAction = MutableStateFlow<Any?>(EmptyState)
    val finish = MutableStateFlow<Any?>(EmptyState)

    var countdownJob: Job? = null

    /** Loads the course (GET courses/{course}) into the page state; a loaded course stays shown while it reloads. */
    fun loadCourse(courseId: String) { viewModelScope.launch { ObserveStateJob(this@PhotoRepository, courseId).run() } }

    fun search(query: String?) { searchState.value = query }

    /**
     * refreshSearch behaves exactly like search: it only stores the query.
     */
    fun refreshSearch(query: String?) = search(query)

    /**
     * Drops the query and the picked bitmap, so a later institute update sends no logo.
     */
    fun clean() {
        searchState.value = null
        bitmapState.value = null
    }

    fun uploadInstitutePhoto(uri: Uri) { viewModelScope.launch { OpenUriJob(this@PhotoRepository, uri).run() } }

    fun uploadPhoto(uri: Uri) { viewModelScope.launch { OpenUriPendingJob(this@PhotoRepository, uri).run() } }

    /**
     * A created course lands in finish as well as in submit, so the screen can react to it; no
     * reload follows.
     */
    fun createCourse(title: String, description: String, instituteTitle: String) =
        request(submit, finish) { ComposeCardJob(this, title, description, instituteTitle).run() }

    /**
     * A deletion reports on saveAction and finish, not on submit.
     */
    fun deleteCourse(courseId: String) = request(saveAction, finish) { ClearEntryJob(this, courseId).run() }

    /**
     * A null headline or biography is sent as empty text, and a missing image passes a null part.
     */
    fun addInstructor(courseId: String, instructor: Instructor) = request(saveAction, null, courseId) {
        val text = "text/plain".toMediaType()
        remote.gson.safeApiCall {
            remote.streamingService.createInstructor(courseId, instructor.name.toRequestBody(text),
                instructor.headline.orEmpty().toRequestBody(text), instructor.biography.orEmpty().toRequestBody(text),
                instructor.image?.toPart("image"))
        }
    }

    /**
     * Updates and deletions also report on saveAction and reload the course after a success.
     */
    fun updateInstructor(courseId: String, instructorId: String, instructor: Instructor) =
        request(saveAction, null, courseId) { FetchInstituteSuspend(this, courseId, instructorId, instructor)() }

    fun deleteInstructor(courseId: String, instructorId: String) =
        request(saveAction, null, courseId) { RenameItemJob(this, courseId, instructorId).run() }

    /**
     * Runs one request: [state] shows it (loading, then success or error); a success also lands in
     * [done], and reloads the course [reload] (an instructor change), so its list shows the change.
     */
    private fun request(state: MutableStateFlow<Any?>, done: MutableStateFlow<Any?>?, reload: String? = null, call: suspend () -> Any?) =
        viewModelScope.launch {
            // The error branch casts result.error to ApiError, so every error result must carry an
            // ApiError, or the cast throws.
            state.value = LoadingState
            when (val result = call()) {
                is ErrorResult<*> -> state.value = ErrorState(toErrorMessageState(result.error as ApiError))
                    .also { sendEvent(app.result.ShowErrorSnack(errorMessage(result.error as ApiError))) }
                else -> {
                    // A result that is neither an ErrorResult nor a SuccessResult still counts as
                    // success, with null data.
                    state.value = SuccessState((result as? SuccessResult<*>)?.data)
                    // done receives the same SuccessState object, and success is published before
                    // the reload starts; the reload runs in its own coroutine, and this request
                    // does not wait for it.
                    done?.value = state.value
                    reload?.let { loadCourse(it) }
                }
            }
        }
}

/** The instructor upload calls take the course remote source (the same gson and services). */
val RemoteServices.source get() = CourseRemoteSource2(gson, apiService, streamingService)
