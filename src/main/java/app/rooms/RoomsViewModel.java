package app.rooms;

import actions.DeleteAction;
import app.base.EmptyState;
import app.base.LoadingState;
import app.base.SuccessState;
import app.core.BaseViewModel;
import app.coursecontent.upload.RoomHashSource;
import app.coursecontent.upload.RoomSessionSource;
import app.coursecontent.upload.SessionUseCase;
import flows.MutableStateFlow;
import flows.StateFlow;
import flows.StateFlowFactory;

public final class RoomsViewModel extends BaseViewModel {
    public final RoomHashSource errorHandler;
    /**
     * Mutable and not set by the constructor, unlike the injected sources.
     */
    public String token;
    public final RoomSessionSource responseMapper;
    public final SessionUseCase remoteSource;
    public final RoomSessionSource syncMapper;
    public final SessionUseCase syncSource;

    /**
     * Each operation has its own state, starting empty, and is exposed read-only through the
     * paired StateFlow.
     */
    public final MutableStateFlow loadState = StateFlowFactory.create(EmptyState.INSTANCE);
    public final StateFlow loadFlow = new StateFlow(loadState);
    public final MutableStateFlow createState = StateFlowFactory.create(EmptyState.INSTANCE);
    public final StateFlow createFlow = new StateFlow(createState);
    public final MutableStateFlow deleteState = StateFlowFactory.create(EmptyState.INSTANCE);
    public final StateFlow deleteFlow = new StateFlow(deleteState);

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

    public final void loadRooms() {
        // A list already shown stays on screen during a reload; only a non-success state switches
        // to loading first.
        if (!(loadState.getValue() instanceof SuccessState)) {
            loadState.updateState(null, LoadingState.INSTANCE);
        }
        // Every call registers another observer on loadState, so repeated calls add collectors
        // rather than replacing one.
        observeStateFlow(loadState, new DeleteAction(29, this));
    }
}
