/*
 * Turns result events for the user details screen into state on a UserDetailsViewModel. caseId 0
 * writes to statusState and any other value to detailsState; apart from that, the two branches
 * match. A SuccessResult publishes its data wrapped in SuccessState. An ErrorResult with any error
 * except Unauthorized publishes an ErrorState built by BaseViewModel.toErrorMessageState. An
 * Unauthorized error leaves the state unchanged, and a UiEvent of any other kind throws
 * NoWhenBranchMatchedException.
 */
package app.usermanagement;

import app.base.ErrorState;
import app.base.SuccessState;
import app.core.BaseViewModel;
import app.model.ApiError;
import app.model.Unauthorized;
import app.result.ErrorResult;
import app.result.SuccessResult;
import app.result.UiEvent;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class UserDetailsFlowCollector implements FlowCollector {

    /**
     * Picks the target flow: 0 for statusState, any other value for detailsState.
     */
    public final int caseId;
    public final UserDetailsViewModel viewModel;

    public UserDetailsFlowCollector(UserDetailsViewModel userDetailsViewModel, int i) {
        this.caseId = i;
        this.viewModel = userDetailsViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.caseId) {
            case 0: {
                // A value that is not a UiEvent fails this cast with ClassCastException.
                UiEvent uiEvent = (UiEvent) value;
                boolean isSuccess = uiEvent instanceof SuccessResult;
                MutableStateFlow statusState = this.viewModel.statusState;
                if (isSuccess) {
                    SuccessState successState = new SuccessState(((SuccessResult) uiEvent).getData());
                    statusState.getClass();
                    statusState.setValue(successState);
                } else {
                    if (!(uiEvent instanceof ErrorResult)) {
                        // Only SuccessResult and ErrorResult are expected, so any other event
                        // stops collection with this exception.
                        throw new NoWhenBranchMatchedException();
                    }
                    Object error = ((ErrorResult) uiEvent).getError();
                    // Unauthorized does not replace what the screen shows. Other errors must be
                    // ApiError instances, or the cast fails.
                    if (!(error instanceof Unauthorized)) {
                        ErrorState errorState = new ErrorState(BaseViewModel.toErrorMessageState((ApiError) error));
                        statusState.getClass();
                        statusState.setValue(errorState);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                UiEvent uiEvent = (UiEvent) value;
                boolean isSuccess = uiEvent instanceof SuccessResult;
                UserDetailsViewModel userDetailsViewModel = this.viewModel;
                if (isSuccess) {
                    // loadState is the same object as detailsState, so this update is also seen by
                    // anything that reads loadState.
                    MutableStateFlow detailsState = userDetailsViewModel.detailsState;
                    SuccessState successState = new SuccessState(((SuccessResult) uiEvent).getData());
                    detailsState.getClass();
                    detailsState.setValue(successState);
                } else {
                    if (!(uiEvent instanceof ErrorResult)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Object error = ((ErrorResult) uiEvent).getError();
                    // Same error rule as case 0: Unauthorized leaves detailsState alone, and
                    // anything else becomes an ErrorState.
                    if (!(error instanceof Unauthorized)) {
                        MutableStateFlow detailsState = userDetailsViewModel.detailsState;
                        ErrorState errorState = new ErrorState(BaseViewModel.toErrorMessageState((ApiError) error));
                        detailsState.getClass();
                        detailsState.setValue(errorState);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
