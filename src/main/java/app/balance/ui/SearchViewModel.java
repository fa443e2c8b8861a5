/*
 * View model holding three screen-state flows (loading, pages and items), each a Q_2 that starts
 * at EmptyState and is exposed through its own H_2 wrapper. ResultHandler writes results into
 * these flows and sets initialItem. The constructor starts PaymentStopContinuation and
 * PaymentStartContinuation through z_2.t on X_2.h(this).
 */
package app.balance.ui;

import a8.z_2;

import androidx.lifecycle.X_2;

import app.core.BaseViewModel;

import d8.H_2;
import d8.M_2;
import d8.Q_2;

import app.dispatch.DispatchHolder;

import app.model.PaymentDriver;

import payment.PaymentDataSource;

import app.base.EmptyState;

import app.storage.Pool;

public final class SearchViewModel extends BaseViewModel {
    /**
     * Stays null until ResultHandler kind 1 receives a non-empty item list.
     */
    public PaymentDriver initialItem;
    public final DispatchHolder repository;
    public final Pool preferences;
    public final PaymentDataSource eventSource;
    public final Q_2 loadingFlow;
    public final H_2 loadingFlowPublic;
    public final Q_2 pagesFlow;
    public final H_2 pagesFlowPublic;
    public final Q_2 itemsFlow;
    public final H_2 itemsFlowPublic;

    public SearchViewModel(DispatchHolder dispatchHolder, Pool storageRepository, PaymentDataSource dataSource) {
        this.repository = dispatchHolder;
        this.preferences = storageRepository;
        this.eventSource = dataSource;
        EmptyState screenLoadingState = EmptyState.INSTANCE;
        this.loadingFlow = M_2.c(screenLoadingState);
        this.loadingFlowPublic = new H_2(this.loadingFlow);
        this.pagesFlow = M_2.c(screenLoadingState);
        this.pagesFlowPublic = new H_2(this.pagesFlow);
        this.itemsFlow = M_2.c(screenLoadingState);
        this.itemsFlowPublic = new H_2(this.itemsFlow);
        // Runs only after every field is assigned, so the continuations, which receive this, find
        // the flows already initialised.
        z_2.t(X_2.h(this), null, null, new PaymentStopContinuation(this, null), 3);
        z_2.t(X_2.h(this), null, null, new PaymentStartContinuation(this, null), 3);
    }
}
