package app.rooms;

import app.base.ErrorState;
import app.base.Failure;
import app.base.SuccessState;
import app.core.BaseViewModel;
import app.model.ApiError;
import app.model.JoinSessionResponse;
import app.model.Unauthorized;
import app.result.ErrorResult;
import app.result.SuccessResult;
import app.result.UiEvent;
import coroutine.Continuation;
import flows.FlowCollector;
import flows.MutableStateFlow;
import lang.InvalidStateException;
import lang.Unit;

/* Puts create (id 0) or delete results into the view model's state flows. */
public final class RoomStateCollector implements FlowCollector {
    public final int id;
    public final RoomsViewModel viewModel;

    public RoomStateCollector(RoomsViewModel model, int id) {
        this.id = id;
        this.viewModel = model;
    }

    @Override
    public final Object emit(Object uiEvent, Continuation continuation) {
        // Id 0 writes to createState and every other id to deleteState; apart from that, both
        // branches are the same.
        switch (id) {
            case 0: {
                UiEvent event = (UiEvent) uiEvent;
                boolean success = event instanceof SuccessResult;
                Unit unit = Unit.INSTANCE;
                RoomsViewModel model = this.viewModel;
                MutableStateFlow createState = model.createState;
                if (success) {
                    createState.updateState(null, new SuccessState(unit));
                    JoinSessionResponse data = (JoinSessionResponse) ((SuccessResult) event).data;
                    String joinUrl = data.joinUrl;
                    boolean enableWatermark = data.enableWatermark;
                    String watermarkText = data.watermarkText;
                    // On success the state is set first and then the navigation event is sent with
                    // the join URL and watermark settings from the response.
                    model.sendEvent(new NavigateToMeet(joinUrl, watermarkText, enableWatermark));
                } else {
                    if (!(event instanceof ErrorResult)) {
                        // Results other than success or error are treated as impossible and fail
                        // loudly.
                        throw new InvalidStateException(0);
                    }
                    Object err = ((ErrorResult) event).error;
                    // An Unauthorized error leaves the state untouched, so it stays as it was.
                    if (!(err instanceof Unauthorized)) {
                        // Any other error is cast to ApiError, so a different error type here
                        // throws ClassCastException.
                        Failure failure = BaseViewModel.toErrorMessageState((ApiError) err);
                        createState.updateState(null, new ErrorState(failure));
                    }
                }
                return unit;
            }
            default: {
                UiEvent event = (UiEvent) uiEvent;
                boolean success = event instanceof SuccessResult;
                Unit unit = Unit.INSTANCE;
                RoomsViewModel model = this.viewModel;
                MutableStateFlow deleteState = model.deleteState;
                if (success) {
                    deleteState.updateState(null, new SuccessState(unit));
                    JoinSessionResponse data = (JoinSessionResponse) ((SuccessResult) event).data;
                    String joinUrl = data.joinUrl;
                    boolean enableWatermark = data.enableWatermark;
                    String watermarkText = data.watermarkText;
                    // Deletion also navigates with the join data, matching the create path.
                    model.sendEvent(new NavigateToMeet(joinUrl, watermarkText, enableWatermark));
                } else {
                    if (!(event instanceof ErrorResult)) {
                        throw new InvalidStateException(0);
                    }
                    Object err = ((ErrorResult) event).error;
                    if (!(err instanceof Unauthorized)) {
                        Failure failure = BaseViewModel.toErrorMessageState((ApiError) err);
                        deleteState.updateState(null, new ErrorState(failure));
                    }
                }
                return unit;
            }
        }
    }
}
