/*
 * Holds paged transaction-history state and the active filter for the history screen, each piece
 * as a MutableStateFlow exposed read-only. The constructor seeds every flow and the list before
 * calling reload(). updateFilter stores the filter fields, publishes them on filterState and
 * reloads; reload resets paging to page 1, clears the collected items and launches
 * ReloadHistoryJobKt.reloadHistory in the view-model scope.
 */
package app.wallet;

import app.core.BaseViewModel;
import app.model.TransactionType;
import app.ui.SortItem;
import app.source.EmptyStateSource;
import app.base.EmptyState;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TransactionHistoryViewModel extends BaseViewModel {

    public final MutableStateFlow<Object> itemsState;
    public final StateFlow<Object> items;

    public final MutableStateFlow<Boolean> loadingState;
    public final StateFlow<Boolean> loading;

    public final MutableStateFlow<SortItem> sortState;
    public final StateFlow<SortItem> sort;

    public final MutableStateFlow<TransactionFilterState> filterState;
    public final StateFlow<TransactionFilterState> filterFlow;

    /**
     * Paging cursor; reload() puts it back to 1 and sets hasMore to true before each new load.
     */
    public int page;
    public boolean hasMore;

    // Filter state
    public TransactionType type;
    public Pair<String, String> dateFrom;
    public Pair<String, String> dateTo;

    /**
     * Items gathered across pages; reload() empties it, so a reload starts from an empty list
     * instead of appending.
     */
    public final ArrayList<Object> itemList;
    public final EmptyStateSource repository;

    public TransactionHistoryViewModel(
            EmptyStateSource repository
    ) {
        this.repository = repository;

        itemsState = StateFlowKt.<Object>MutableStateFlow(EmptyState.INSTANCE);
        items = FlowKt.asStateFlow(itemsState);

        loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        loading = FlowKt.asStateFlow(loadingState);

        sortState = StateFlowKt.MutableStateFlow(new SortItem("-created_at", ""));
        sort = FlowKt.asStateFlow(sortState);

        filterState = StateFlowKt.MutableStateFlow(new TransactionFilterState(null, null, null));
        filterFlow = FlowKt.asStateFlow(filterState);

        itemList = new ArrayList<>();
        page = 1;
        hasMore = true;

        // Called last because it clears itemList and launches the reload job, both of which need
        // the fields above already set.
        reload();
    }

    // ---------- PUBLIC API ----------

    /**
     * Stores the given filter, publishes it and reloads from the first page.
     */
    public final void updateFilter(TransactionType newFilter, Pair<String, String> newStartDate, Pair<String, String> newEndDate) {
        this.type = newFilter;
        this.dateFrom = newStartDate;
        this.dateTo = newEndDate;

        TransactionFilterState st = new TransactionFilterState(
                this.type,
                this.dateFrom,
                this.dateTo
        );
        filterState.setValue(st);

        // Reload runs after the fields and filterState are updated, so the job it launches starts
        // with the new filter already in place.
        reload();
    }

    public final void reload() {
        page = 1;
        hasMore = true;
        // The reset is done synchronously before the launch, so the list is empty and the cursor
        // is at page 1 by the time the job runs.
        itemList.clear();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ReloadHistoryJobKt.reloadHistory(this, continuation));
    }
}
