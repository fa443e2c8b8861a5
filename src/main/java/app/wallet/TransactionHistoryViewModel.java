package app.wallet;

import app.core.BaseViewModel;
import app.model.TransactionType;
import app.ui.SortItem;
import app.source.EmptyStateSource;
import app.base.EmptyState;

import androidx.lifecycle.ViewModelKt;

import d8.M_2;
import d8.Q_2;

import java.util.ArrayList;

/**
 * Paged transaction history with sort, filter and loading flows; page, hasMore and itemList form
 * the paging cursor.
 */
public final class TransactionHistoryViewModel extends BaseViewModel {

    public final Q_2 itemsState;
    public final d8.H_2 items;

    public final Q_2 loadingState;
    public final d8.H_2 loading;

    public final Q_2 sortState;
    public final d8.H_2 sort;

    public final Q_2 filterState;
    public final d8.H_2 filterFlow;

    public int page;
    public boolean hasMore;

    // Filter state
    public TransactionType filter;
    public B7.j startDate;
    public B7.j endDate;

    public final ArrayList itemList;
    public final EmptyStateSource repository;

    public TransactionHistoryViewModel(
            EmptyStateSource repository
    ) {
        this.repository = repository;

        itemsState = M_2.c(EmptyState.INSTANCE);
        items = new d8.H_2(itemsState);

        loadingState = M_2.c(Boolean.FALSE);
        loading = new d8.H_2(loadingState);

        // The default sort key starts with "-", so its value differs from plain "created_at".
        sortState = M_2.c(new SortItem("-created_at", ""));
        sort = new d8.H_2(sortState);

        filterState = M_2.c(new TransactionFilterState(null, null, null));
        filterFlow = new d8.H_2(filterState);

        itemList = new ArrayList();
        page = 1;
        hasMore = true;

        // The first load starts from the constructor, after every flow and the list already exist.
        reload();
    }

    // ---------- PUBLIC API ----------

    /**
     * Stores the given filter, publishes it and reloads from the first page.
     */
    public final void setFilter(TransactionType newFilter, B7.j newStartDate, B7.j newEndDate) {
        this.filter = newFilter;
        this.startDate = newStartDate;
        this.endDate = newEndDate;

        TransactionFilterState st = new TransactionFilterState(
                this.filter,
                this.startDate,
                this.endDate
        );
        // The filter is published before reloading, so observers see the new filter first.
        filterState.k(null, st);

        reload();
    }

    public final void reload() {
        // Resetting the cursor and clearing the list before launching keeps old pages from mixing
        // with new results.
        page = 1;
        hasMore = true;
        itemList.clear();
        a8.z_2.t(ViewModelKt.getViewModelScope(this), null, null, new ReloadHistoryJob(this, null), 3);
    }
}
