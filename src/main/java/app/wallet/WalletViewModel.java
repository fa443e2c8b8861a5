/*
 * Wallet screen view model that starts both of its loads as soon as it is built:
 * refreshTransactions launches a WalletReloadJob and refreshBalance a WalletRefreshJob, each in
 * the view-model scope, so both are cancelled when the view model is cleared. balanceState and
 * loadingState both start at EmptyState.
 */
package app.wallet;

import androidx.lifecycle.ViewModelKt;

import app.core.BaseViewModel;
import app.content.ContentStatusParser;
import app.source.EmptyStateSource;
import app.base.EmptyState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds balance and loading state for the wallet screen; each mutable flow is exposed read-only
 * through asStateFlow.
 */
public final class WalletViewModel extends BaseViewModel {
    public final ContentStatusParser repository;
    public final EmptyStateSource source;
    public final MutableStateFlow<Object> balanceState;
    public final StateFlow<Object> balance;
    public final MutableStateFlow<Object> loadingState;
    public final StateFlow<Object> loading;

    public WalletViewModel(ContentStatusParser walletRepository, EmptyStateSource fetchBalanceUseCase) {
        this.repository = walletRepository;
        this.source = fetchBalanceUseCase;
        
        EmptyState initialState = EmptyState.INSTANCE;
        // Both flows are assigned before the refresh calls below, so work launched from the
        // constructor never finds them unset.
        this.balanceState = StateFlowKt.<Object>MutableStateFlow(initialState);
        this.balance = FlowKt.asStateFlow(this.balanceState);
        
        this.loadingState = StateFlowKt.<Object>MutableStateFlow(initialState);
        this.loading = FlowKt.asStateFlow(this.loadingState);
        
        // Transactions are requested before the balance, but each call only launches a job, so
        // neither waits for the other to finish.
        refreshTransactions();
        refreshBalance();
    }

    public final void refreshBalance() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletRefreshJob(this));
    }

    public final void refreshTransactions() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletReloadJob(this));
    }
}
