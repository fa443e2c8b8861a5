/*
 * Collects UiEvent results and turns them into screen state plus navigation. Both branches act
 * alike and differ only in the state flow they write. A success stores a SuccessState of Unit,
 * then sends a NavigateToMeet event built from the JoinSessionResponse's join URL and watermark
 * settings; an error other than Unauthorized stores an ErrorState with the converted message.
 */
package app.rooms;

import app.base.ErrorState;
import app.base.ErrorMessage;
import app.base.SuccessState;
import app.core.BaseViewModel;
import app.model.ApiError;
import app.model.JoinSessionResponse;
import app.model.Unauthorized;
import app.result.ErrorResult;
import app.result.SuccessResult;
import app.result.UiEvent;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/* Puts create (id 0) or delete results into the view model's state flows. */
public final class RoomStateCollector implements FlowCollector<Object> {
    public final int id;
    public final RoomsViewModel viewModel;

    public RoomStateCollector(RoomsViewModel model, int id) {
        this.id = id;
        this.viewModel = model;
    }

    @Override
    public final Object emit(Object uiEvent, Continuation<? super Unit> continuation) {
        switch (id) {
            case 0: {
                UiEvent event = (UiEvent) uiEvent;
                boolean success = event instanceof SuccessResult;
                Unit unit = Unit.INSTANCE;
                RoomsViewModel model = this.viewModel;
                MutableStateFlow<Object> createState = model.createState;
                if (success) {
                    createState.setValue(new SuccessState<>(unit));
                    // Success data must be a JoinSessionResponse or the cast throws
                    // ClassCastException.
                    JoinSessionResponse data = (JoinSessionResponse) ((SuccessResult) event).getData();
                    String joinUrl = data.getJoinUrl();
                    boolean enableWatermark = data.getEnableWatermark();
                    String watermarkText = data.getWatermarkText();
                    model.sendEvent(new NavigateToMeet(joinUrl, enableWatermark, watermarkText));
                } else {
                    if (!(event instanceof ErrorResult)) {
                        // Only SuccessResult and ErrorResult are handled; any other UiEvent
                        // throws, as an exhaustive Kotlin when would.
                        throw new NoWhenBranchMatchedException();
                    }
                    Object err = ((ErrorResult) event).getError();
                    // Unauthorized errors leave createState at its previous value; any other error
                    // must be an ApiError or the cast fails.
                    if (!(err instanceof Unauthorized)) {
                        ErrorMessage failure = BaseViewModel.toErrorMessageState((ApiError) err);
                        createState.setValue(new ErrorState(failure));
                    }
                }
                return unit;
            }
            // Every id other than 0, not just 1, takes this delete path.
            default: {
                UiEvent event = (UiEvent) uiEvent;
                boolean success = event instanceof SuccessResult;
                Unit unit = Unit.INSTANCE;
                RoomsViewModel model = this.viewModel;
                MutableStateFlow<Object> deleteState = model.deleteState;
                if (success) {
                    deleteState.setValue(new SuccessState<>(unit));
                    // Delete success is read as a JoinSessionResponse too and also leads to a
                    // NavigateToMeet event.
                    JoinSessionResponse data = (JoinSessionResponse) ((SuccessResult) event).getData();
                    String joinUrl = data.getJoinUrl();
                    boolean enableWatermark = data.getEnableWatermark();
                    String watermarkText = data.getWatermarkText();
                    model.sendEvent(new NavigateToMeet(joinUrl, enableWatermark, watermarkText));
                } else {
                    if (!(event instanceof ErrorResult)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Object err = ((ErrorResult) event).getError();
                    // As above, Unauthorized leaves deleteState unchanged.
                    if (!(err instanceof Unauthorized)) {
                        ErrorMessage failure = BaseViewModel.toErrorMessageState((ApiError) err);
                        deleteState.setValue(new ErrorState(failure));
                    }
                }
                return unit;
            }
        }
    }
}
