/*
 * Loads the balance once at creation: refresh hands this model to roomCreate. createRoom passes
 * the form values to roomSearch and maps the result into roomState. roomState first becomes
 * LoadingState, then either SuccessState with the returned string, or ErrorState together with a
 * snack event. Both states are untyped StateFlows that start at EmptyState, so observers have to
 * check the state class.
 */
package ua

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.model.UnknownError
import app.remote.ApiServices2
import app.remote.RemoteServices
import app.remote.WalletBalanceCall
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The new-room form (NewRoomActivity): the wallet balance shown in the toolbar and the state of
 * the room being created, whose success value is the new room's hash id.
 */
class NewRoomViewModel(val dataSources: RemoteServices) : BaseViewModel() {
    val balanceState = MutableStateFlow<Any?>(EmptyState)
    val roomState = MutableStateFlow<Any?>(EmptyState)

    /** The state the balance refresh (roomCreate) sets to loading. */
    val loadingState get() = balanceState

    init {
        // Runs on creation, so the toolbar balance starts loading before the screen asks for it.
        viewModelScope.launch { refresh() }
    }

    /** Loads the wallet balance again. */
    suspend fun refresh() = roomCreate(this)

    /** One balance request: its success or its error state. */
    fun balanceFlow(): Flow<Any?> = flow<Any?> {
        // Nothing is cached: every collection makes a new request.
        emit(SuccessState(WalletBalanceCall(ApiServices2(dataSources.gson, dataSources.apiService))()))
    }.catch { e -> emit(ErrorState(toErrorMessageState(UnknownError))) }

    fun createRoom(
        name: String,
        maxUsers: Int,
        maxTime: Int,
        isPrivate: Boolean,
        code: String?,
        codeNumber: Int?,
        isChatEnabled: Boolean,
        isMicrophoneEnabled: Boolean,
        isCameraEnabled: Boolean,
        isScreenShareEnabled: Boolean,
        isRecordingEnabled: Boolean,
    ) {
        viewModelScope.launch {
            roomState.value = LoadingState
            val result = roomSearch(
                this@NewRoomViewModel, name, maxUsers, maxTime, isPrivate, code, codeNumber,
                isChatEnabled, isMicrophoneEnabled, isCameraEnabled, isScreenShareEnabled, isRecordingEnabled,
            )
            // A result that is neither SuccessResult nor ErrorResult leaves roomState at
            // LoadingState.
            if (result is SuccessResult<*>) {
                // The cast throws inside the coroutine if the data is not a String.
                roomState.value = SuccessState(result.data as String)
            } else if (result is ErrorResult<*>) {
                // The error is cast to ApiError; the same message goes into the state and into the
                // snack event.
                val error = toErrorMessageState(result.error as ApiError)
                roomState.value = ErrorState(error)
                sendEvent(ShowErrorSnack(error.message))
            }
        }
    }
}
