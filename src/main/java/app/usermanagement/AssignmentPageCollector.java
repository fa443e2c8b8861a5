/*
 * Turns load results for the assignments screen into UI state on the owning AssignmentsViewModel.
 * The caseId fixed at construction picks one of two behaviours. Case 0 puts the payload straight
 * into pageState. Any other value reads the payload as a CourseMembersListResponse: it replaces
 * loadedAssignments with its members, updates hasMorePages and publishes the list in
 * assignmentsState. Both branches treat errors the same way: an Unauthorized error changes
 * nothing, and any other error becomes an ErrorState built by BaseViewModel.toErrorMessageState.
 */
package app.usermanagement;

import app.base.ErrorState;
import app.base.SuccessState;
import app.core.BaseViewModel;
import app.model.ApiError;
import app.model.CourseMembersListResponse;
import app.model.Unauthorized;
import app.result.ErrorResult;
import app.result.SuccessResult;
import app.result.UiEvent;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class AssignmentPageCollector implements FlowCollector {

    /**
     * Chooses the branch in emit: 0 for page data, any other value for the member list.
     */
    public final int caseId;
    public final AssignmentsViewModel owner;

    public AssignmentPageCollector(AssignmentsViewModel assignmentsViewModel, int caseId) {
        this.caseId = caseId;
        this.owner = assignmentsViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch(this.caseId) {
            case 0:
                // Each emitted value is cast to UiEvent, so a value of another type fails here
                // with ClassCastException.
                UiEvent uiEvent = (UiEvent)value;
                boolean isSuccess = uiEvent instanceof SuccessResult;
                MutableStateFlow pageState = this.owner.pageState;
                if(isSuccess) {
                    SuccessState successState = new SuccessState(((SuccessResult)uiEvent).getData());
                    pageState.getClass();
                    pageState.setValue(successState);
                } else {
                    if(!(uiEvent instanceof ErrorResult)) {
                        // UiEvent is handled as having only SuccessResult and ErrorResult kinds,
                        // and any other kind throws.
                        throw new NoWhenBranchMatchedException();
                    }
                    Object error = ((ErrorResult)uiEvent).getError();
                    // An Unauthorized error leaves pageState as it was. Any other error must be an
                    // ApiError, or the cast below fails.
                    if(!(error instanceof Unauthorized)) {
                        ErrorState errorState = new ErrorState(BaseViewModel.toErrorMessageState((ApiError)error));
                        pageState.getClass();
                        pageState.setValue(errorState);
                    }
                }
                return Unit.INSTANCE;
            default:
                UiEvent uiEvent2 = (UiEvent)value;
                boolean isSuccess2 = uiEvent2 instanceof SuccessResult;
                AssignmentsViewModel assignmentsViewModel = this.owner;
                if(isSuccess2) {
                    CourseMembersListResponse response = (CourseMembersListResponse)((SuccessResult)uiEvent2).getData();
                    // The list is cleared before the members are added, so after each success it
                    // holds only the members of the latest response.
                    assignmentsViewModel.loadedAssignments.clear();
                    assignmentsViewModel.loadedAssignments.addAll(response.getMembers());
                    // Set from currentPage against totalPages, e.g. currentPage 1 and totalPages 3
                    // gives true, while currentPage 3 and totalPages 3 gives false.
                    assignmentsViewModel.hasMorePages = assignmentsViewModel.currentPage < response.getTotalPages();
                    // An empty result publishes the shared EmptyList. Both paths wrap a List in
                    // SuccessState, so observers always get the same shape.
                    if(assignmentsViewModel.loadedAssignments.isEmpty()) {
                        MutableStateFlow mutableStateFlow = assignmentsViewModel.assignmentsState;
                        SuccessState successState = new SuccessState(EmptyList.INSTANCE);
                        mutableStateFlow.getClass();
                        mutableStateFlow.setValue(successState);
                    } else {
                        MutableStateFlow mutableStateFlow = assignmentsViewModel.assignmentsState;
                        // toList makes a snapshot, so a later clear of loadedAssignments does not
                        // change the list already published.
                        SuccessState successState = new SuccessState(CollectionsKt.toList(assignmentsViewModel.loadedAssignments));
                        mutableStateFlow.getClass();
                        mutableStateFlow.setValue(successState);
                    }
                } else {
                    if(!(uiEvent2 instanceof ErrorResult)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Object error2 = ((ErrorResult)uiEvent2).getError();
                    // As in case 0, an Unauthorized error keeps the current assignmentsState. Any
                    // other error replaces it with an ErrorState.
                    if(!(error2 instanceof Unauthorized)) {
                        MutableStateFlow mutableStateFlow = assignmentsViewModel.assignmentsState;
                        ErrorState errorState = new ErrorState(BaseViewModel.toErrorMessageState((ApiError)error2));
                        mutableStateFlow.getClass();
                        mutableStateFlow.setValue(errorState);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
