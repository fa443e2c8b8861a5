/*
 * Extends the room settings view model with what the operator screen does: load a room into the
 * form, edit the form, save it, open the meeting and delete the room. A RoomStateRequest flow
 * fetches the room, seeds the saved and edited forms and emits the result, which
 * RoomStateViewCollector turns into the screen state. Edits replace the edited form held in
 * participantsState, and createParticipant sends that form and then makes it the saved one.
 * Opening and saving each guard on their own loading state, so a repeat call while one runs is
 * ignored, and both reset to EmptyState when done.
 */
package app.rooms.ui

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.LoadingState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.model.RoomDetails
import app.remote.ApiCallHelper
import app.remote.JoinSessionCall2
import app.result.AccessEvent
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.ShowSuccessSnack
import app.result.SuccessResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.model.UiState
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

/** Any state of a screen (loading, empty, success or error), as the room settings collectors cast it. */
typealias RoomUiState = UiState<*>

/** A success state of any payload. */
typealias AnySuccessState = SuccessState<*>

/** The payload of a success state, under the name the room settings collector reads. */
val SuccessState<*>.model: Any? get() = data

/** Sent once the room is deleted: the room settings screen closes its activity. */
object DevicePlatform : AccessEvent

// The room settings view model under the names the operator screen's helpers use.

/** The room as loaded (GET meet/rooms/{room}): loading, success with a RoomDetails, or error. */
val RoomDetailsViewModel.roomDetailsState: StateFlow<*> get() = searchState

/** The open-meeting request: loading while it runs. */
val RoomDetailsViewModel.scopeFlow: StateFlow<*> get() = joinState

/** The form as edited. */
@Suppress("UNCHECKED_CAST")
val RoomDetailsViewModel.participantsState: MutableStateFlow<RoomDetailsFormState>
    get() = editedFormState as MutableStateFlow<RoomDetailsFormState>

/** The save request: loading while it runs. */
val RoomDetailsViewModel.filterFlow: StateFlow<*> get() = saveState

/** Whether the edited form differs from the saved one (the save button shows then). */
val RoomDetailsViewModel.filterCombiner: Flow<*> get() = uiState

/** The hash id of the room on screen; null until a room is asked for. */
@Suppress("UNCHECKED_CAST")
val RoomDetailsViewModel.selectedSession: MutableStateFlow<String?>
    get() = selectedState as MutableStateFlow<String?>

/** The repository the save job reaches the data sources through. */
val RoomDetailsViewModel.roomRepository get() = sessionRepository

/** Changes the edited form. */
fun RoomDetailsViewModel.update(block: RoomDetailsFormState.() -> RoomDetailsFormState) {
    // The block receives the current edited form and returns its replacement, e.g. update {
    // copy(guestLimit = 5) }. The saved form is left alone.
    participantsState.value = participantsState.value.block()
}

/** Applies a form change handed over as a function of the form (RoomDetailsFormUpdater). */
fun RoomDetailsViewModel.sendEvent(change: (Any) -> Any) {
    // The cast throws ClassCastException if change returns anything other than a
    // RoomDetailsFormState.
    participantsState.value = change(participantsState.value) as RoomDetailsFormState
}

/** Opens the room's meeting: joins it (POST meet/entry/{hashId}) and sends the meeting to open. */
fun RoomDetailsViewModel.updateSessionSelection(roomHashId: String) {
    // A second open while the join request is running returns at once.
    if (joinState.value is LoadingState) return
    viewModelScope.launch {
        joinState.value = LoadingState
        try {
            // The join runs inside this coroutine and yields either a SuccessResult carrying the
            // meeting's join URL and watermark settings, or an ErrorResult.
            when (val result = JoinSessionCall2(roomSessionSource.remoteServices, roomHashId)(this)) {
                is SuccessResult -> {
                    val response = result.data
                    sendEvent(NavigateToMeetEvent(response.joinUrl, response.watermarkText, response.enableWatermark))
                }
                is ErrorResult -> sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(result.error as ApiError)))
            }
        } finally {
            // The finally block resets the state even when the request throws or the coroutine is
            // cancelled, so the open guard is released.
            joinState.value = EmptyState
        }
    }
}

/** Deletes the room (DELETE meet/rooms/{room}); the screen closes once it is gone. */
fun RoomDetailsViewModel.deleteSession(roomHashId: String) {
    viewModelScope.launch {
        // Any result other than an ErrorResult counts as deleted, so DevicePlatform is sent and
        // the screen closes.
        when (val result = roomSessionSource.fetchRoomData(roomHashId)) {
            is ErrorResult<*> -> sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(result.error as ApiError)))
            else -> sendEvent(DevicePlatform)
        }
    }
}

/**
 * Saves the edited form (PUT meet/rooms/{room}) with the status picked in [statusForm]; the saved
 * form then becomes the edited one, so the save button hides.
 */
fun RoomDetailsViewModel.createParticipant(roomHashId: String, statusForm: RoomFormViewModel? = null) {
    // A second save while one is running returns at once.
    if (saveState.value is LoadingState) return
    viewModelScope.launch {
        saveState.value = LoadingState
        try {
            // The status goes along as picked in the dropdown; until one is picked, the room keeps
            // the status it was loaded with.
            val picked = statusForm?.formState?.value?.takeIf { it != RoomFormState() }?.status
            // If the dropdown still equals a new RoomFormState, picked is null and form keeps the
            // edited status, e.g. the default "inactive". Once a status is picked, it replaces the
            // edited one in the copy that is sent.
            val form = participantsState.value.let { edited -> picked?.let { edited.copy(status = it) } ?: edited }
            // Only the ErrorResult case is told apart; any other result counts as saved.
            when (val result = RoomCreateRequestJob(this@createParticipant, roomHashId, form)()) {
                is ErrorResult<*> -> sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(result.error as ApiError)))
                else -> {
                    // Both forms take the form that was sent, picked status included, so edited
                    // and saved match again.
                    savedFormState.value = form
                    participantsState.value = form
                    sendEvent(ShowSuccessSnack())
                }
            }
        } finally {
            // The finally block releases the save guard on success, failure or cancellation alike.
            saveState.value = EmptyState
        }
    }
}

/**
 * The room of [roomId] as one result: a SuccessResult with the RoomDetails, or an ErrorResult. Its
 * hash id becomes the room on screen, and a loaded room becomes the saved and the edited form.
 */
class RoomStateRequest(private val viewModel: RoomDetailsViewModel, private val roomId: String) : () -> Flow<Any?> {
    override fun invoke(): Flow<Any?> = flow {
        // The room id is stored before the request, so the screen knows which room was asked for
        // even when the fetch fails.
        viewModel.selectedSession.value = roomId
        // Failures come back as an ErrorResult rather than a thrown exception. The cast inside the
        // block means a response of another type fails within the call too.
        val result = ApiCallHelper.safeApiCall(viewModel.sessionRepository.remoteSource.gson) {
            RoomFetchByIdJob(viewModel, roomId)() as RoomDetails
        }
        // Only a success reseeds the forms; on failure the edited form keeps any edits.
        if (result is SuccessResult) {
            val form = RoomDetailsViewModel.toFormState(viewModel, result.data)
            viewModel.savedFormState.value = form
            viewModel.participantsState.value = form
        }
        // The flow emits exactly one value and then completes.
        emit(result)
    }
}

/** Puts the results of a RoomStateRequest into the room state (kind 20, the room settings screen). */
class RoomStateViewCollector(
    private val kind: Int,
    private val target: RoomDetailsViewModel,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // roleState holds the screen's state; kind is not read here.
        val state = target.roleState
        when (value) {
            is SuccessResult<*> -> state.value = SuccessState(value.data)
            is ErrorResult<*> -> {
                // The cast throws ClassCastException if an error of another type arrives.
                val error = value.error as ApiError
                // Once a room is shown, a failure becomes a snackbar and the room stays.
                if (state.value is SuccessState<*>) target.sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(error)))
                else state.value = app.base.ErrorState(BaseViewModel.toErrorMessageState(error))
            }
        }
    }
}

/** The form of the operator screen: the edited room settings and the status picked in the dropdown. */
class RoomDetailsForm(private val viewModel: RoomDetailsViewModel, private val statusForm: RoomFormViewModel) {
    /**
     * This reads through to the view model, so the form and the view model share one state flow.
     */
    val formState: MutableStateFlow<RoomDetailsFormState> get() = viewModel.participantsState

    fun sendEvent(change: (Any) -> Any) = viewModel.sendEvent(change)

    fun update(block: RoomDetailsFormState.() -> RoomDetailsFormState) = viewModel.update(block)

    /**
     * The dropdown's form is passed along so the picked status goes with the save.
     */
    fun createParticipant(roomHashId: String) = viewModel.createParticipant(roomHashId, statusForm)
}

// The six collectors of the operator screen, each run by RoomDetailsLauncher's PrivoNo as a launch block.

/** Kind 0: the room as loaded. */
class IncludedEmptyBinding(private val operator: RoomDetailsOperatorFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * This constructor takes a continuation argument and drops it, so callers that pass one build
     * the same block.
     */
    constructor(operator: RoomDetailsOperatorFragment, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(operator)

    override suspend fun invoke(scope: CoroutineScope) = operator.runRoomDetailsLoad()
}

/** Kind 1: saved, deleted and failed events. */
class RoomDetailsRefreshAction(private val operator: RoomDetailsOperatorFragment) : suspend (CoroutineScope) -> Unit {
    constructor(operator: RoomDetailsOperatorFragment, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(operator)

    override suspend fun invoke(scope: CoroutineScope) = operator.runRoomDetailsRefresh()
}

/** Kind 3: the save request's loading state. */
class ListItem(private val operator: RoomDetailsOperatorFragment) : suspend (CoroutineScope) -> Unit {
    constructor(operator: RoomDetailsOperatorFragment, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(operator)

    /**
     * Kind 3 collects through RoomDetailsMembersCollector instead of a method of the screen.
     */
    override suspend fun invoke(scope: CoroutineScope) = RoomDetailsMembersCollector(operator).collect()
}

/** Runs the operator screen's collectors (PrivoNo) until the caller's scope ends. */
class RoomDetailsLauncher(private val operator: RoomDetailsOperatorFragment) {
    suspend fun launch() {
        // coroutineScope waits for every child launched in it, so launch returns only after all
        // collectors end or the caller's scope is cancelled.
        coroutineScope {
            val scope = this
            // This hands the raw continuation to PrivoNo's suspend invoke. If invoke returns
            // COROUTINE_SUSPENDED this call suspends; otherwise the returned value becomes the
            // result at once.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                PrivoNo(operator, null).invoke(scope, continuation)
            }
        }
    }
}
