package app.wallet;

import app.core.BaseViewModel;
import app.model.AppError;
import app.model.DataResponse;
import app.model.GenericError;
import app.model.SilentError;
import app.result.ApiResult;
import app.result.ErrorResult;
import app.result.ShowErrorSnack;
import app.result.SuccessResult;
import app.base.ErrorState;
import app.base.SuccessState;

import d8.Q_2;

/**
 * Collector that maps an ApiResult into one of the wallet view model's state flows; kind 0 updates
 * balanceState, any other kind updates loadingState.
 */
public final class AssistantViewModel implements d8.g_2 {

    public final int kind;
    public final WalletViewModel owner;

    public AssistantViewModel(WalletViewModel walletViewModel, int kind) {
        this.kind = kind;
        this.owner = walletViewModel;
    }


    @Override
    public final Object g(Object value, F7.c_2 continuation) {
        B7.z_2 unit = B7.z_2.a;
        switch (this.kind) {
            case 0:
                ApiResult fetchBalance = (ApiResult) value;
                boolean isBalanceSuccess = fetchBalance instanceof SuccessResult;
                WalletViewModel walletViewModel = this.owner;
                if (isBalanceSuccess) {
                    // Only the inner data of the DataResponse is published, not the wrapper.
                    walletViewModel.balanceState.k(null, new SuccessState(((DataResponse) ((SuccessResult) fetchBalance).data).data));
                } else if (!(fetchBalance instanceof ErrorResult)) {
                    // A result that is neither success nor error is treated as impossible and
                    // thrown rather than ignored.
                    throw new B7.d_2(0);
                } else {
                    Object balanceError = ((ErrorResult) fetchBalance).error;
                    // SilentError leaves the previous state in place, so the UI keeps whatever it
                    // last showed.
                    if (!(balanceError instanceof SilentError)) {
                        Q_2 balanceFlow = walletViewModel.balanceState;
                        balanceFlow.k(null, new ErrorState(BaseViewModel.toErrorMessageState((AppError) balanceError)));
                    }
                }
                return unit;
            default:
                ApiResult updateWalletBalance = (ApiResult) value;
                boolean isUpdateSuccess = updateWalletBalance instanceof SuccessResult;

                WalletViewModel viewModel = this.owner;
                if (isUpdateSuccess) {
                    // Unlike the balance branch, the whole success payload is published without
                    // unwrapping.
                    viewModel.loadingState.k(null, new SuccessState(((SuccessResult) updateWalletBalance).data));
                } else if (!(updateWalletBalance instanceof ErrorResult)) {
                    throw new B7.d_2(0);
                } else {
                    Object updateError = ((ErrorResult) updateWalletBalance).error;
                    if (!(updateError instanceof SilentError)) {
                        Q_2 loadingFlow = viewModel.loadingState;
                        loadingFlow.k(null, new ErrorState(BaseViewModel.toErrorMessageState((AppError) updateError)));
                        // Besides the error state, a one-off snackbar event with a generic message
                        // is sent, so the user is told even if the state is not observed.
                        viewModel.sendEvent(new ShowErrorSnack(BaseViewModel.errorMessage(GenericError.INSTANCE)));
                    }
                }
                return unit;
        }
    }
}
