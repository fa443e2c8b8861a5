/*
 * Holds the state of the online-session form. Separate StateFlows carry the chapters, the content
 * being edited, the picked day and times, the attachments and the submit. Extra getters expose the
 * same flows under other names, so a write under one name is seen under all of them. loadContents
 * fills the form from a saved session, and launchRequest runs a submit while its state flow shows
 * progress.
 */
package app.contentmanagement.ui

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.core.BaseViewModel
import app.coursecontent.upload.CourseContentHolder
import app.coursecontent.upload.CourseContentUploader
import app.coursecontent.upload.CourseContentUploader2
import app.model.CourseOnlineContent
import app.model.UnknownError
import app.remote.ApiHolder
import app.remote.CourseContentMapper
import app.remote.RemoteServices
import app.result.AccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ralterex.medad.core_ui.model.UiState

/**
 * The online (live) session form: the course's chapters for the dropdown, the content being edited,
 * the picked date and times, the attachments, and the state of the submit.
 */
class OnlineContentViewModel(
    private val remoteServices: RemoteServices,
    /** Creates an online session with its attachments and queues their upload. */
    val contentUploader: CourseContentUploader,
    /** Updates an online session and queues the upload of newly picked attachments. */
    val attachmentUploader: CourseContentUploader2,
) : BaseViewModel() {

    /** The API holders the chapter and content requests go through. */
    val apiHolder = CourseContentHolder(ApiHolder(remoteServices.gson, remoteServices.apiService))
    /**
     * A second holder is built the same way over the same Gson and service, but it is a separate
     * object.
     */
    val chapterApiHolder = CourseContentHolder(ApiHolder(remoteServices.gson, remoteServices.apiService))

    /** The course's chapters (the dropdown), under the names the screen's helpers read. */
    val contentsState = MutableStateFlow<UiState<Any?>>(EmptyState)
    /**
     * contentState is a read-only view of contentsState. chapters and pageState are the same
     * mutable flow, so the dropdown's click handler reads what the chapter load wrote.
     */
    val contentState: StateFlow<UiState<Any?>> get() = contentsState
    val chapters: MutableStateFlow<UiState<Any?>> get() = contentsState
    val pageState: MutableStateFlow<UiState<Any?>> get() = contentsState

    /** The chapter picked in the dropdown (null: a new chapter). */
    val selectedChapter = MutableStateFlow<Int?>(null)
    /**
     * This is an alias: writing selectedChapterId sets selectedChapter, which both submit tasks
     * read as the chapter to save into.
     */
    val selectedChapterId: MutableStateFlow<Int?> get() = selectedChapter

    /** The content being edited, loaded by loadContents; drives the form's shimmer/body/error. */
    val visibilityState = MutableStateFlow<UiState<Any?>>(EmptyState)

    /** The submit (create or update); the action button follows it. */
    val submitResult = MutableStateFlow<UiState<Any?>>(EmptyState)
    /**
     * A read-only view of submitResult, so the button can follow it without writing it.
     */
    val buttonState: StateFlow<UiState<Any?>> get() = submitResult

    /** The picked day (UTC millis) and start/end times (hour to minute). */
    val selectedDateState = MutableStateFlow<Long?>(null)
    /**
     * selectedDate, startTime and endTime are the same flows as their State fields, and
     * loadContents writes through these names.
     */
    val selectedDate: MutableStateFlow<Long?> get() = selectedDateState
    val startTimeState = MutableStateFlow<Pair<Int, Int>?>(null)
    val startTime: MutableStateFlow<Pair<Int, Int>?> get() = startTimeState
    val endTimeState = MutableStateFlow<Pair<Int, Int>?>(null)
    val endTime: MutableStateFlow<Pair<Int, Int>?> get() = endTimeState
    /** The start and end times under the names the time picker's confirm (app.ui.ActionClickListener 7) writes. */
    val firstItem: MutableStateFlow<Pair<Int, Int>?> get() = startTimeState
    /**
     * firstItem and secondItem alias startTimeState and endTimeState, so the time picker's confirm
     * and loadContents write the same values.
     */
    val secondItem: MutableStateFlow<Pair<Int, Int>?> get() = endTimeState

    /** The content type the form submits, set from the loaded content. */
    val contentType = MutableStateFlow<Any?>(null)

    /** The attachments listed under the form. */
    val attachments = MutableStateFlow<List<AttachmentItem>>(emptyList())

    /** One-off events: snackbars and the navigation back to the contents after a save. */
    val events: SharedFlow<AccessEvent> get() = eventStore

    /** Runs a submit with [state] showing loading; a success goes to [onSuccess]. */
    fun launchRequest(state: MutableStateFlow<in UiState<*>>, block: suspend () -> Any?, onSuccess: suspend (Any?) -> Any?): Job =
        launchCollect(state, block, onSuccess)

    /** GET courses/{course}/contents/{content}: the content being edited fills the form. */
    suspend fun loadContents(courseId: String, contentId: String) {
        // Loading is set before the request, so the form shows its loading state while the request
        // runs.
        visibilityState.value = LoadingState
        // The try block as a whole yields the final state. A failure at any step ends as an
        // ErrorState, and fields written before the failure keep their values.
        visibilityState.value = try {
            // The request runs on the IO dispatcher; the writes after it happen back on the
            // caller's context.
            val content: CourseOnlineContent = withContext(Dispatchers.IO) { CourseContentMapper(remoteServices, courseId, contentId)() }
            // The chapter id arrives as a string. "7" selects chapter 7; a missing or non-numeric
            // id clears the selection.
            selectedChapter.value = content.chapterId?.toIntOrNull()
            contentType.value = content.contentableType
            // The saved day and times are the form's picks until others are picked, so a save
            // without picking again keeps them.
            onlineMoment(content.contentable.startAt)?.let { start ->
                selectedDate.value = start.toInstant().toEpochMilli()
                // The hour and minute are read in the device zone that onlineMoment converted to.
                startTime.value = start.hour to start.minute
            }
            // The end sets only a time of day. Its date is not stored, and the day comes from the
            // start alone.
            onlineMoment(content.contentable.endAt)?.let { end -> endTime.value = end.hour to end.minute }
            SuccessState(content)
        } catch (e: Exception) {
            // Every failure maps to the same generic error message, whatever its cause.
            ErrorState(toErrorMessageState(UnknownError))
        }
    }

    /** The same load in the view model's scope. */
    fun reloadContents(courseId: String, contentId: String) {
        // Each call launches a new load in viewModelScope without cancelling a load already
        // running.
        viewModelScope.launch { loadContents(courseId, contentId) }
    }
}

/** A start_at / end_at value (ISO-8601 with offset, or "yyyy-MM-dd HH:mm:ss" local) in this zone. */
internal fun onlineMoment(value: String?): java.time.ZonedDateTime? {
    // Null or empty means no saved moment, so the caller writes nothing to the form.
    if (value.isNullOrEmpty()) return null
    val zone = java.time.ZoneId.systemDefault()
    // A value with an offset is shifted to the device zone. For example, 10:30 at +03:00 becomes
    // 07:30 on a device set to UTC.
    return runCatching { java.time.OffsetDateTime.parse(value).atZoneSameInstant(zone) }.getOrNull()
        ?: runCatching {
            // Without an offset the text is taken as local time. If neither pattern parses, null
            // comes back and the form keeps its fields.
            java.time.LocalDateTime.parse(value, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(zone)
        }.getOrNull()
}
