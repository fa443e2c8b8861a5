/*
 * Turns each API result collected from a flow into screen state on the owning WalletViewModel. The
 * kind given at construction picks the branch: 0 publishes balance results to balanceState, and
 * any other value publishes transaction-page results to loadingState. Success, error and silent
 * error are told apart by their runtime type, and emit returns Unit at once without suspending.
 */
package app.wallet;

import app.core.BaseViewModel;
import app.model.ApiError;
import app.model.WalletTransactionsListResponse;
import app.model.GenericError;
import app.model.SilentError;
import app.result.ApiResult;
import app.result.ErrorResult;
import app.result.ShowErrorSnack;
import app.result.SuccessResult;
import app.base.ErrorState;
import app.base.SuccessState;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One instance serves one flow; kind and owner are fixed at construction and never change.
 */
public final class AssistantViewModel implements FlowCollector<Object> {

    public final int kind;
    public final WalletViewModel owner;

    public AssistantViewModel(WalletViewModel walletViewModel, int kind) {
        this.kind = kind;
        this.owner = walletViewModel;
    }


    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        // Only 0 has its own case; every other kind falls to the default branch, so a new kind
        // needs a case added here.
        switch (this.kind) {
            case 0:
                ApiResult fetchBalance = (ApiResult) value;
                boolean isBalanceSuccess = fetchBalance instanceof SuccessResult;
                WalletViewModel walletViewModel = this.owner;
                if (isBalanceSuccess) {
                    // The balance request yields the Wallet itself, which is published as is.
                    walletViewModel.balanceState.setValue(new SuccessState(((SuccessResult) fetchBalance).getData()));
                } else if (!(fetchBalance instanceof ErrorResult)) {
                    // A result must be a SuccessResult or an ErrorResult; any other ApiResult
                    // subtype reaches this throw.
                    throw new NoWhenBranchMatchedException();
                } else {
                    Object balanceError = ((ErrorResult) fetchBalance).getError();
                    // A SilentError leaves balanceState at its previous value; any other error
                    // must be an ApiError, or the cast below throws ClassCastException.
                    if (!(balanceError instanceof SilentError)) {
                        MutableStateFlow<Object> balanceFlow = walletViewModel.balanceState;
                        balanceFlow.setValue(new ErrorState(BaseViewModel.toErrorMessageState((ApiError) balanceError)));
                    }
                }
                return unit;
            default:
                ApiResult updateWalletBalance = (ApiResult) value;
                boolean isUpdateSuccess = updateWalletBalance instanceof SuccessResult;

                WalletViewModel viewModel = this.owner;
                if (isUpdateSuccess) {
                    // The page response is unwrapped to its transactions, the list the screen shows.
                    viewModel.loadingState.setValue(new SuccessState(((WalletTransactionsListResponse) ((SuccessResult) updateWalletBalance).getData()).getTransactions()));
                } else if (!(updateWalletBalance instanceof ErrorResult)) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    Object updateError = ((ErrorResult) updateWalletBalance).getError();
                    // Unlike the balance branch, a visible error here both sets loadingState to an
                    // ErrorState built from the API error and sends a one-off snack event whose
                    // text comes from GenericError, not from the API error itself.
                    if (!(updateError instanceof SilentError)) {
                        MutableStateFlow<Object> loadingFlow = viewModel.loadingState;
                        loadingFlow.setValue(new ErrorState(BaseViewModel.toErrorMessageState((ApiError) updateError)));
                        viewModel.sendEvent(new ShowErrorSnack(BaseViewModel.errorMessage(GenericError.INSTANCE)));
                    }
                }
                return unit;
        }
    }
}
