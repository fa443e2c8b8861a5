/*
 * Collects the result of a content request and turns it into the view model's selection state.
 * Success marks the selection as done and reloads the content; failure stores an error message
 * built from the API error. Both kind values run the same steps.
 */
package app.contentmanagement;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.base.ErrorState;
import app.base.SuccessState;
import app.core.BaseViewModel;
import app.result.ErrorResult;
import app.result.SuccessResult;
import app.result.UiEvent;

import app.model.ApiError;

/** @noinspection ALL */
public final class ContentUiStateCollector implements FlowCollector {
    public final int kind;
    public final ManageContentsViewModel viewModel;
    public final String contentId;

    public ContentUiStateCollector(final ManageContentsViewModel viewModel, final String contentId, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.contentId = contentId;
    }

    @Override
    public final Object emit(Object o, Continuation completion) {
        switch (this.kind) {
            default: {
                final UiEvent uiEvent = (UiEvent) o;
                final boolean isSuccess = uiEvent instanceof SuccessResult;
                final Unit unit = Unit.INSTANCE;
                final ManageContentsViewModel viewModel = this.viewModel;
                final MutableStateFlow selectionHolder = viewModel.selectionHolder;
                // The state is set before openContent is called, so observers see the success
                // before the reload is requested.
                if (isSuccess) {
                    selectionHolder.setValue(new SuccessState(unit));
                    viewModel.openContent(this.contentId);
                } else {
                    // Only SuccessResult and ErrorResult are handled; any other UiEvent throws
                    // NoWhenBranchMatchedException out of the collecting coroutine.
                    if (!(uiEvent instanceof ErrorResult)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // The error must be an ApiError, or this cast throws ClassCastException.
                    final ApiError error = (ApiError) ((ErrorResult) uiEvent).getError();
                    selectionHolder.setValue(new ErrorState(BaseViewModel.toErrorMessageState(error)));
                }
                return unit;
            }
            case 0: {
                final UiEvent uiEvent2 = (UiEvent) o;
                final boolean isSuccess2 = uiEvent2 instanceof SuccessResult;
                final Unit unit2 = Unit.INSTANCE;
                final ManageContentsViewModel viewModel2 = this.viewModel;
                final MutableStateFlow selectionHolder2 = viewModel2.selectionHolder;
                if (isSuccess2) {
                    selectionHolder2.setValue(new SuccessState(unit2));
                    viewModel2.openContent(this.contentId);
                } else {
                    if (!(uiEvent2 instanceof ErrorResult)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    final ApiError error2 = (ApiError) ((ErrorResult) uiEvent2).getError();
                    selectionHolder2.setValue(new ErrorState(BaseViewModel.toErrorMessageState(error2)));
                }
                return unit2;
            }
        }
    }
}
