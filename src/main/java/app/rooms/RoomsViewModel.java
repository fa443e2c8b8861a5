/*
 * Holds the rooms screen state in three MutableStateFlows, for load, create and delete, each
 * starting at EmptyState and exposed read-only as a StateFlow. loadRooms maps each result of the
 * remote fetchSessions flow to a state through toRoomsState and hands that flow with loadState to
 * launchCollect. updateRoomTitle launches a RoomTitleUpdateJob in the view model scope.
 * createState and deleteState are written from outside through their public fields, for example by
 * RoomStateCollector.
 */
package app.rooms;

import app.base.EmptyState;
import app.base.ErrorState;
import app.model.ApiError;
import app.model.RoomsListResponse;
import app.result.ErrorResult;
import app.result.SuccessResult;
import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.base.LoadingState;
import app.base.SuccessState;
import app.core.BaseViewModel;
import app.coursecontent.upload.RoomHashSource;
import app.coursecontent.upload.RoomSessionSource;
import app.coursecontent.upload.SessionUseCase;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RoomsViewModel extends BaseViewModel {
    public final RoomHashSource errorHandler;
    public String token;
    public final RoomSessionSource responseMapper;
    public final SessionUseCase remoteSource;
    public final RoomSessionSource syncMapper;
    public final SessionUseCase syncSource;

    /**
     * Each mutable flow is paired with a read-only view; writers use the mutable one, observers
     * the StateFlow.
     */
    public final MutableStateFlow<Object> loadState = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
    public final StateFlow<Object> loadFlow = FlowKt.asStateFlow(loadState);
    public final MutableStateFlow<Object> createState = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
    public final StateFlow<Object> createFlow = FlowKt.asStateFlow(createState);
    public final MutableStateFlow<Object> deleteState = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
    public final StateFlow<Object> deleteFlow = FlowKt.asStateFlow(deleteState);

    public RoomsViewModel(SessionUseCase remoteSource, RoomSessionSource responseMapper,
                          RoomHashSource errorHandler,
                          SessionUseCase syncSource,
                          RoomSessionSource syncMapper) {
        this.remoteSource = remoteSource;
        this.responseMapper = responseMapper;
        this.errorHandler = errorHandler;
        this.syncSource = syncSource;
        this.syncMapper = syncMapper;
    }

    /** Joins the room with the guest password typed in the password sheet (RoomTitleUpdateJob). */
    public final void updateRoomTitle(String roomHashId, String password) {
        // Launched in viewModelScope, so the job is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RoomTitleUpdateJob(this, roomHashId, password).run(continuation));
    }

    public final void loadRooms() {
        // Loading is shown only when no list is on screen yet; a refresh after a success keeps the
        // old list until the new state arrives.
        if (!(loadState.getValue() instanceof SuccessState)) {
            loadState.setValue(LoadingState.INSTANCE);
        }
        launchCollect(loadState, () -> FlowKt.map((Flow<Object>) remoteSource.fetchSessions(1, null, null, null, null, null),
                (result, continuation) -> toRoomsState(result)));
    }

    /**
     * A page of rooms becomes the list shown; a failed request shows the stored rooms it carries,
     * or else its error message.
     */
    private static Object toRoomsState(Object result) {
        if (result instanceof SuccessResult) {
            // Example: a success holding three rooms becomes a SuccessState of that three-room
            // list.
            return new SuccessState<>(((RoomsListResponse) ((SuccessResult) result).getData()).getRooms());
        }
        // Anything that is not a SuccessResult is cast to ErrorResult, so another UiEvent type
        // throws ClassCastException.
        Object stored = ((ErrorResult) result).getData();
        // When the failure carries data, its rooms are shown as a success and the error itself is
        // dropped.
        if (stored != null) {
            return new SuccessState<>(((RoomsListResponse) stored).getRooms());
        }
        return new ErrorState(BaseViewModel.toErrorMessageState((ApiError) ((ErrorResult) result).getError()));
    }
}
