package app.wallet;

import androidx.lifecycle.ViewModelKt;

import app.core.BaseViewModel;
import app.content.ContentStatusParser;
import app.source.EmptyStateSource;
import app.base.EmptyState;

import d8.M_2;
import d8.Q_2;

/**
 * Holds balance and loading state for the wallet screen; each mutable flow is exposed read-only
 * through its d8.H_2 wrapper.
 */
public final class WalletViewModel extends BaseViewModel {
    public final ContentStatusParser repository;
    public final EmptyStateSource source;
    public final Q_2 balanceState;
    public final d8.H_2 balance;
    public final Q_2 loadingState;
    public final d8.H_2 loading;

    public WalletViewModel(ContentStatusParser walletRepository, EmptyStateSource fetchBalanceUseCase) {
        this.repository = walletRepository;
        this.source = fetchBalanceUseCase;
        
        // Both flows start from EmptyState so collectors can tell "nothing loaded yet" from
        // success or error.
        EmptyState initialState = EmptyState.INSTANCE;
        this.balanceState = M_2.c(initialState);
        this.balance = new d8.H_2(this.balanceState);
        
        this.loadingState = M_2.c(initialState);
        this.loading = new d8.H_2(this.loadingState);
        
        // Flows must already exist here because the launched jobs write into them.
        loadData();
        startCollecting();
    }

    public final void startCollecting() {
        a8.z_2.t(ViewModelKt.getViewModelScope(this), null, null, new WalletRefreshJob(this, null), 3);
    }

    public final void loadData() {
        a8.z_2.t(ViewModelKt.getViewModelScope(this), null, null, new WalletReloadJob(this, null), 3);
    }
}
