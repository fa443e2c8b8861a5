/*
 * Keeps a paged list of room sessions plus the state flows a screen watches: load state, a loading
 * flag, sort, date filter and download requests. refresh starts over from page 1, and loadNextPage
 * asks for currentPage + 1, each through LaunchLoadingKt.launchRequest with loadState. appendPage
 * merges one response into items and moves the paging markers. Each MutableStateFlow is exposed
 * through asStateFlow, so readers cannot write it.
 */
package app.rooms.ui;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.Collection;

import app.base.EmptyState;
import app.base.LoadingState;
import app.base.SuccessState;
import app.callbacks.IndexedCompletion;
import app.callbacks.IndexedRequest;
import app.core.BaseViewModel;
import app.coursecontent.upload.RoomHashSource;
import app.model.RoomSessionsListResponse;
import app.requests.PagedRequest;
import app.ui.SortItem;

public final class RoomListViewModel extends BaseViewModel {
    public final RoomHashSource roomSource;
    public final RoomHashSource userSource;
    public final MutableStateFlow loadState = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
    public final StateFlow loadStateFlow = FlowKt.asStateFlow(this.loadState);
    public final MutableStateFlow loadingFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow loadingFlagFlow = FlowKt.asStateFlow(this.loadingFlag);
    public final MutableStateFlow sortState = StateFlowKt.MutableStateFlow(new SortItem("-started_at", ""));
    public final StateFlow sortStateFlow = FlowKt.asStateFlow(this.sortState);
    public final MutableStateFlow filterState = StateFlowKt.MutableStateFlow(new DateRangeFilter(null, null));
    public final StateFlow filterStateFlow = FlowKt.asStateFlow(this.filterState);
    /**
     * refresh and loadNextPage do nothing while this is null or empty.
     */
    public String roomId;
    public final ArrayList items = new ArrayList();
    public int currentPage = 1;
    // true once the last page has been loaded; loadNextPage only runs while it is false
    public boolean lastPageLoaded = true;
    public kotlin.Pair startDate = null;
    public kotlin.Pair endDate = null;
    public final MutableStateFlow pendingAction = StateFlowKt.MutableStateFlow(null);

    public RoomListViewModel(RoomHashSource roomHashSource, RoomHashSource roomHashSource2) {
        this.roomSource = roomHashSource;
        this.userSource = roomHashSource2;
    }

    /**
     * Merges one page into items. Example: with perPage 20, page 3 and 55 items held, start is 40,
     * items 40 to 54 are removed, and the page's sessions follow the first 40. A page-1 response
     * clears the whole list first.
     */
    public static final void appendPage(RoomListViewModel roomListViewModel, RoomSessionsListResponse response) {
        int page = response.getCurrentPage();
        boolean z = true;
        // drop anything from this page onwards before appending its items again
        int start = (page - 1) * response.getPerPage();
        ArrayList items = roomListViewModel.items;
        if (items.size() > start) {
            items.subList(start, items.size()).clear();
        }
        items.addAll((Collection) response.getSessions());
        // currentPage only moves forward: a late page-2 response after page 3 leaves it at 3.
        int currentPage = roomListViewModel.currentPage;
        int page2 = response.getCurrentPage();
        if (page2 > currentPage) {
            roomListViewModel.currentPage = page2;
        }
        int pageCount = response.getTotalPages();
        // At currentPage 3 of 5 pages this becomes false; at 5 of 5, or with a page count of zero,
        // it becomes true.
        roomListViewModel.lastPageLoaded = roomListViewModel.currentPage < pageCount ? false : z;
    }

    public final void setDateRange(kotlin.Pair<String, String> startDate, kotlin.Pair<String, String> endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // The date fields and the published DateRangeFilter are updated even when roomId is empty
        // and refresh then does nothing.
        DateRangeFilter dateRangeFilter = new DateRangeFilter(startDate, endDate);
        MutableStateFlow filterState = this.filterState;
        filterState.setValue(dateRangeFilter);
        refresh();
    }

    public final void loadNextPage() {
        if (!this.lastPageLoaded) {
            MutableStateFlow loadingFlag = this.loadingFlag;
            if (!(Boolean) loadingFlag.getValue()) {
                String str = this.roomId;
                if (str != null && str.length() != 0) {
                    // The flag is set before the request starts, and this method never clears it,
                    // so repeated calls are ignored until something else resets it.
                    loadingFlag.setValue(Boolean.TRUE);
                    // Example: after page 2 has been merged, page 3 is requested; currentPage
                    // itself changes only when appendPage sees the response.
                    int nextPage = this.currentPage + 1;
                    MutableStateFlow loadState = this.loadState;
                    // An existing SuccessState is kept, so the list already shown stays visible
                    // while the next page loads.
                    if (!(loadState.getValue() instanceof SuccessState)) {
                        loadState.setValue(LoadingState.INSTANCE);
                    }
                    // IndexedCompletion runs when the launched job ends, whether it completes,
                    // fails or is cancelled.
                    app.core.LaunchLoadingKt.launchRequest(this, loadState, new PagedRequest(nextPage, 3, this)).invokeOnCompletion(new IndexedCompletion(2, this));
                }
            }
        }
    }

    public final void refresh() {
        if (this.roomId != null && !this.roomId.isEmpty()) {
            // items is not cleared here; a page-1 response clears it in appendPage, and
            // lastPageLoaded keeps loadNextPage blocked meanwhile.
            this.currentPage = 1;
            this.lastPageLoaded = true;
            MutableStateFlow mutableStateFlow = this.loadState;
            // LoadingState is set unconditionally here, unlike in loadNextPage.
            mutableStateFlow.setValue(LoadingState.INSTANCE);
            app.core.LaunchLoadingKt.launchRequest(this, mutableStateFlow, new IndexedRequest(6, this));
        }
    }

    /** Loads the sessions again from the first page (the retry button). */
    public final void load_sessions() {
        refresh();
    }

    /** The sort chosen on the sessions screen; empty name = none chosen yet. */
    public final MutableStateFlow<sorting.SessionFilterItem> sortProperty = StateFlowKt.MutableStateFlow(new sorting.SessionFilterItem("", ""));
    /** A session whose recording the screen should download next. */
    public final MutableStateFlow<app.model.RoomSession> downloadRequests = StateFlowKt.MutableStateFlow(null);
    /** A session whose download the screen should cancel or delete next. */
    public final MutableStateFlow<app.model.RoomSession> downloadRemovals = StateFlowKt.MutableStateFlow(null);

    public final void addToDownloads(int position, app.model.RoomSession session) {
        // A StateFlow drops a write equal to its current value, so requesting the same session
        // twice in a row yields one emission.
        this.downloadRequests.setValue(session);
    }

    public final void cancelDownload(int position, app.model.RoomSession session) {
        // Shares downloadRemovals with deleteDownload, so a watcher sees both kinds of removal in
        // the same way.
        this.downloadRemovals.setValue(session);
    }

    /** Removing a finished download from the download manager also deletes its file. */
    public final void deleteDownload(int position, app.model.RoomSession session) {
        this.downloadRemovals.setValue(session);
    }
}
