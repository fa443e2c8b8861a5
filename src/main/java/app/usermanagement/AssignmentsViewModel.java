/*
 * Holds the state of a paged member-assignments list: filter values, sort choice, selection,
 * loading flag and the members loaded so far. Each observable value lives in a MutableStateFlow,
 * paired with a read-only StateFlow from asStateFlow for the screen to watch. updateFilter records
 * the new filter, publishes a MemberFilterState and calls loadAssignments. loadAssignments resets
 * paging and starts a reload through MembersScreenSupportKt.launchReload, but only when
 * assignmentsKey is set. AssignmentPageCollector writes assignmentsState, pageState,
 * loadedAssignments and hasMorePages from the load results.
 */
package app.usermanagement;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

import app.base.EmptyState;
import app.core.BaseViewModel;
import app.coursecontent.upload.CourseEntryUseCase;
import app.coursecontent.upload.CourseUseCase;
import app.model.AccessTarget;
import app.ui.SortItem;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.Pair;

import java.util.ArrayList;

public final class AssignmentsViewModel extends BaseViewModel {

    public String searchQuery;
    /**
     * Must be non-null and non-empty, or loadAssignments does nothing.
     */
    public String assignmentsKey;
    public AccessTarget filter;
    public Pair startDate;
    public Pair endDate;
    public final CourseEntryUseCase assignmentRepository;
    public final CourseEntryUseCase examRepository;
    public final CourseUseCase sessionStore;
    public final MutableStateFlow assignmentsState;
    public final StateFlow assignmentsFlow;
    public final MutableStateFlow pageState;
    public final StateFlow pageFlow;
    public final MutableStateFlow selectedState;
    public final StateFlow selectedFlow;
    public final MutableStateFlow<Boolean> loadingState;
    public final StateFlow<Boolean> loadingFlow;
    public final MutableStateFlow<SortItem> sortState;
    public final StateFlow<SortItem> sortFlow;
    public final MutableStateFlow filterState;
    public final StateFlow filterFlow;
    /**
     * Mutable working list. It is cleared on each reload and refilled by AssignmentPageCollector;
     * observers only ever receive copies wrapped in SuccessState.
     */
    public final ArrayList loadedAssignments;
    /**
     * Counts from 1. It is compared with the response's total page count to set hasMorePages; for
     * example, page 2 of 2 gives false.
     */
    public int currentPage;
    public boolean hasMorePages;
    public final MutableStateFlow refreshState;
    public final StateFlow refreshFlow;

    public AssignmentsViewModel(CourseEntryUseCase courseEntryUseCase, CourseEntryUseCase courseEntryUseCase2, CourseUseCase courseUseCase) {
        this.assignmentRepository = courseEntryUseCase;
        this.examRepository = courseEntryUseCase2;
        this.sessionStore = courseUseCase;
        EmptyState emptyState = EmptyState.INSTANCE;
        this.assignmentsState = StateFlowKt.MutableStateFlow(emptyState);
        this.assignmentsFlow = FlowKt.asStateFlow(this.assignmentsState);
        this.pageState = StateFlowKt.MutableStateFlow(emptyState);
        this.pageFlow = FlowKt.asStateFlow(this.pageState);
        this.selectedState = StateFlowKt.MutableStateFlow(null);
        this.selectedFlow = FlowKt.asStateFlow(this.selectedState);
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingFlow = FlowKt.asStateFlow(this.loadingState);
        this.sortState = StateFlowKt.MutableStateFlow(new SortItem("-created_at", ""));
        this.sortFlow = FlowKt.asStateFlow(this.sortState);
        // The filter starts with all three parts null, which matches the filter, startDate and
        // endDate fields before updateFilter is first called.
        this.filterState = StateFlowKt.MutableStateFlow(new MemberFilterState(null, null, null));
        this.filterFlow = FlowKt.asStateFlow(this.filterState);
        this.loadedAssignments = new ArrayList();
        this.currentPage = 1;
        this.hasMorePages = true;
        this.refreshState = StateFlowKt.MutableStateFlow(emptyState);
        this.refreshFlow = FlowKt.asStateFlow(this.refreshState);
    }

    public final void updateFilter(AccessTarget status, Pair startDate, Pair endDate) {
        this.filter = status;
        this.startDate = startDate;
        this.endDate = endDate;
        final MemberFilterState filterState = new MemberFilterState(status, startDate, endDate);
        MutableStateFlow mutableStateFlow = this.filterState;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(filterState);
        // Every filter change starts a full reload from page 1.
        this.loadAssignments();
    }

    public final void loadAssignments() {
        // Without a key no request is made, and currentPage, hasMorePages and the list keep their
        // values.
        if(this.assignmentsKey != null && !this.assignmentsKey.isEmpty()) {
            // Paging is reset before the launch, so the first result starts from page 1 and
            // hasMorePages starts true.
            this.currentPage = 1;
            this.hasMorePages = true;
            this.loadedAssignments.clear();
            MembersScreenSupportKt.launchReload(this);
        }
    }
}
