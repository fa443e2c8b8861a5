/*
 * Turns each UiEvent result into a screen state on one of SearchViewModel's three flows, chosen by
 * kind: 0 drives pagesFlow, 1 drives itemsFlow, and any other value drives loadingFlow. Every
 * branch keeps the same rule: a SuccessResult becomes a SuccessState, an ErrorResult whose error
 * is Unauthorized is dropped with no state change, any other error goes through
 * BaseViewModel.toErrorMessageState into an ErrorState, and an event of neither kind throws
 * d_2(0). States reach the flows through k with null as the first argument.
 */
package app.balance.ui;

import B7.d_2;
import B7.z_2;

import C7.l_2;

import app.core.BaseViewModel;

import d8.Q_2;
import d8.g_2;

import java.util.List;

import app.model.ApiError;
import app.model.PaymentDriver;
import app.model.Unauthorized;

import app.result.ErrorResult;
import app.result.SuccessResult;
import app.result.UiEvent;

import app.base.ErrorState;
import app.base.SuccessState;

public final class ResultHandler implements g_2 {
    /**
     * Fixed at construction; it selects the branch of g for every value this handler receives.
     */
    public final int kind;
    public final SearchViewModel viewModel;

    public ResultHandler(SearchViewModel searchViewModel, int kind) {
        this.kind = kind;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object g(Object obj, F7.c_2 continuation) {
        switch (this.kind) {
            case 0:
                UiEvent state = (UiEvent) obj;
                boolean isSuccess = state instanceof SuccessResult;
                z_2 unit = z_2.a;
                SearchViewModel searchViewModel = this.viewModel;
                Q_2 mutableStateFlow = searchViewModel.pagesFlow;
                if (isSuccess) {
                    // The state is published before the OpenPaymentUrl event is sent, and that
                    // event carries the success data cast to String.
                    SuccessState state2 = new SuccessState(unit);
                    mutableStateFlow.getClass();
                    mutableStateFlow.k(null, state2);
                    searchViewModel.sendEvent(new OpenPaymentUrl((String) ((SuccessResult) state).data));
                    return unit;
                }
                if (!(state instanceof ErrorResult)) {
                    throw new d_2(0);
                }
                Object error = ((ErrorResult) state).error;
                // An Unauthorized error returns without touching pagesFlow, so the flow keeps
                // whatever state it held.
                if (error instanceof Unauthorized) {
                    return unit;
                }
                ErrorState errorState = new ErrorState(BaseViewModel.toErrorMessageState((ApiError) error));
                mutableStateFlow.getClass();
                mutableStateFlow.k(null, errorState);
                return unit;
            case 1:
                UiEvent gameState = (UiEvent) obj;
                boolean isSuccess2 = gameState instanceof SuccessResult;
                SearchViewModel searchViewModel2 = this.viewModel;
                if (isSuccess2) {
                    // The success data is treated as a List of items, and that same list object is
                    // placed in the SuccessState.
                    List list = (List) ((SuccessResult) gameState).data;
                    Q_2 mutableStateFlow2 = searchViewModel2.itemsFlow;
                    SuccessState successState = new SuccessState(list);
                    mutableStateFlow2.getClass();
                    mutableStateFlow2.k(null, successState);
                    // initialItem is filled from l_2.Y of the first non-empty list, and later
                    // lists leave it alone while it stays non-null; an empty list leaves it null.
                    if (!list.isEmpty() && searchViewModel2.initialItem == null) {
                        searchViewModel2.initialItem = (PaymentDriver) l_2.Y(list);
                    }
                    return z_2.a;
                }
                if (!(gameState instanceof ErrorResult)) {
                    throw new d_2(0);
                }
                Object error2 = ((ErrorResult) gameState).error;
                if (error2 instanceof Unauthorized) {
                    return z_2.a;
                }
                Q_2 mutableStateFlow3 = searchViewModel2.itemsFlow;
                ErrorState errorState2 = new ErrorState(BaseViewModel.toErrorMessageState((ApiError) error2));
                mutableStateFlow3.getClass();
                mutableStateFlow3.k(null, errorState2);
                return z_2.a;
            default:
                UiEvent gameState2 = (UiEvent) obj;
                boolean isSuccess3 = gameState2 instanceof SuccessResult;
                SearchViewModel searchViewModel3 = this.viewModel;
                if (isSuccess3) {
                    Q_2 mutableStateFlow4 = searchViewModel3.loadingFlow;
                    // Unlike the other kinds, the success payload is passed through without a
                    // cast.
                    SuccessState successState2 = new SuccessState(((SuccessResult) gameState2).data);
                    mutableStateFlow4.getClass();
                    mutableStateFlow4.k(null, successState2);
                    return z_2.a;
                }
                if (!(gameState2 instanceof ErrorResult)) {
                    throw new d_2(0);
                }
                Object error3 = ((ErrorResult) gameState2).error;
                // As in the other kinds, Unauthorized leaves loadingFlow unchanged.
                if (error3 instanceof Unauthorized) {
                    return z_2.a;
                }
                Q_2 mutableStateFlow5 = searchViewModel3.loadingFlow;
                ErrorState errorState3 = new ErrorState(BaseViewModel.toErrorMessageState((ApiError) error3));
                mutableStateFlow5.getClass();
                mutableStateFlow5.k(null, errorState3);
                return z_2.a;
        }
    }
}
