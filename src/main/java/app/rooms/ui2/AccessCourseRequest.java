/*
 * Holds the state of a paged rooms list: read-only StateFlow views of page, loading, sort and
 * filter state, plus one list of the rooms loaded so far. The constructor builds those flows and
 * starts a first reload(). applyFilter stores the new query and sort maps, publishes them in
 * filterState and reloads again. onPageLoaded merges each arriving page into loadedRooms by
 * position and updates currentPage and lastPageLoaded.
 */
package app.rooms.ui2;

import app.base.EmptyState;
import app.base.LoadingState;
import app.core.BaseViewModel;
import app.coroutine.NavigableMapView;
import app.coursecontent.upload.RoomHashSource;
import app.coursecontent.upload.RoomSessionSource;
import app.coursecontent.upload.SessionUseCase;
import app.model.RoomsListResponse;
import app.ui.SortItem;
import app.ui.listeners2.ActionImpl1;

import java.util.ArrayList;
import java.util.Collection;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AccessCourseRequest extends BaseViewModel {
    public final StateFlow loadingFlow;
    public final MutableStateFlow pagesState;
    /**
     * Highest page number merged so far; onPageLoaded only ever raises it, and reload() resets it
     * to 1.
     */
    public int currentPage = 1;
    public final MutableStateFlow filterState;
    public final StateFlow pagesFlow;
    public String pendingQuery;
    /**
     * Rooms in page order; onPageLoaded rewrites the list from the incoming page's offset onward.
     */
    public final ArrayList loadedRooms;
    public String searchQuery;
    /**
     * Set to true by reload(), and cleared only when onPageLoaded sees currentPage below the
     * response's total page count.
     */
    public boolean lastPageLoaded = true;
    public NavigableMapView<String, String> sortDirection;
    public final RoomHashSource paging;
    public NavigableMapView<String, String> sortKey;
    public final StateFlow filterFlow;
    public final MutableStateFlow loadingState;
    public final StateFlow sortFlow;
    public final MutableStateFlow sortState;
    public final RoomSessionSource dataSource;
    public final SessionUseCase repository;

    public AccessCourseRequest(SessionUseCase repository, RoomSessionSource useCase, RoomHashSource paging) {

        Boolean bool = Boolean.FALSE;

        // Each mutable flow is kept for writing and exposed through asStateFlow as a read-only
        // view of the same state.
        MutableStateFlow pagesState = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        StateFlow pagesFlow = FlowKt.asStateFlow(pagesState);
        MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(bool);
        StateFlow loadingFlow = FlowKt.asStateFlow(loadingState);
        Object data1 = new SortItem("-created_at", "");
        MutableStateFlow sortState = StateFlowKt.MutableStateFlow(data1);
        StateFlow sortFlow = FlowKt.asStateFlow(sortState);
        Object data2 = new FilterState(null, null, null);
        MutableStateFlow filterState = StateFlowKt.MutableStateFlow(data2);
        StateFlow filterFlow = FlowKt.asStateFlow(filterState);
        ArrayList loadedRooms = new ArrayList();

        this.repository = repository;
        this.dataSource = useCase;
        this.paging = paging;
        this.pagesState = pagesState;
        this.pagesFlow = pagesFlow;
        this.loadingState = loadingState;
        this.loadingFlow = loadingFlow;
        this.sortState = sortState;
        this.sortFlow = sortFlow;
        this.filterState = filterState;
        this.filterFlow = filterFlow;
        this.loadedRooms = loadedRooms;
        // Runs last, after every field is assigned, because reload() writes pagesState and hands
        // this object to an action.
        this.reload();
    }

    /**
     * Computes the page's first index as (currentPage − 1) × perPage, clears everything from there
     * on and appends the page's rooms. For page 3 with 20 per page the offset is 40: with 55 rooms
     * loaded, rooms 40–54 are dropped and 20 are added, giving 60. Page 1 clears the whole list,
     * so a reload replaces rooms instead of duplicating them. A list shorter than the offset is
     * left intact and the page goes on the end.
     */
    public static final void onPageLoaded(AccessCourseRequest viewModel, RoomsListResponse result) {
        // drop rooms from the loaded page onward before appending it again
        int i = (result.getCurrentPage() - 1) * result.getPerPage();
        ArrayList loaded = viewModel.loadedRooms;
        int size = loaded.size();
        if (size > i) {
            int size2 = loaded.size();
            loaded.subList(i, size2).clear();
        }
        loaded.addAll((Collection) result.getRooms());

        // currentPage never goes down, so a late response for an earlier page does not rewind it.
        if (result.getCurrentPage() > viewModel.currentPage) {
            viewModel.currentPage = result.getCurrentPage();
        }

        // With totalPages 5 this stays false until currentPage reaches 5; a response reporting 0
        // pages marks the list complete at once.
        viewModel.lastPageLoaded = viewModel.currentPage >= result.getTotalPages();
    }

    /**
     * Puts paging back to page 1 and publishes LoadingState before passing pagesState and an
     * ActionImpl1 bound to this object to the base class's observeStateFlow.
     */
    public final void reload() {
        this.currentPage = 1;
        this.lastPageLoaded = true;
        MutableStateFlow stateFlow = this.pagesState;
        stateFlow.setValue(LoadingState.INSTANCE);

        ActionImpl1 act = new ActionImpl1(9, this);
        this.observeStateFlow(stateFlow, act);

    }

    /**
     * Stores the three values on this object and in filterState before reload() runs, so anything
     * that reads them during the reload sees the new ones; null key or direction values are stored
     * unchanged.
     */
    public final void applyFilter(String query, NavigableMapView<String, String> key, NavigableMapView<String, String> direction) {
        this.searchQuery = query;
        this.sortKey = key;
        this.sortDirection = direction;

        FilterState newState = new FilterState(query, key, direction);
        MutableStateFlow filterState = this.filterState;
        filterState.setValue(newState);
        this.reload();
    }

}
