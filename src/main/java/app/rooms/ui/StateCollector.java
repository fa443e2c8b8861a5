/*
 * FlowCollector for RoomUsersViewModel results, where $r8$classId chooses the branch. With 0 it
 * handles an action outcome: success publishes SuccessState(Unit) to state and calls refresh. Any
 * other value handles a page of members: the list is replaced, lastPageReached is updated, and
 * either the list or EmptyList is published to membersState. In both branches an Unauthorized
 * error is dropped without a state change, other errors become ErrorState, and an event that is
 * neither a success nor an error throws InvalidStateException.
 */
package app.rooms.ui;

import app.base.ErrorState;
import app.base.SuccessState;
import app.core.BaseViewModel;
import app.model.ApiError;
import app.model.RoomMembersListResponse;
import app.model.Unauthorized;
import app.result.ErrorResult;
import app.result.SuccessResult;
import app.result.UiEvent;
import app.ui.callbacks.CollectionsKt;
import app.ui.callbacks.EmptyList;
import coroutine.Continuation;
import flows.FlowCollector;
import flows.MutableStateFlow;
import java.util.ArrayList;
import java.util.Collection;
import lang.InvalidStateException;
import lang.Unit;

public final class StateCollector implements FlowCollector {
    public final int $r8$classId;
    public final RoomUsersViewModel this$0;

    public StateCollector(RoomUsersViewModel roomUsersViewModel, int i) {
        this.$r8$classId = i;
        this.this$0 = roomUsersViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        final RoomUsersViewModel roomUsersViewModel = this.this$0;
        switch (this.$r8$classId) {
            case 0:
                UiEvent uiEvent = (UiEvent) obj;
                boolean isSuccess = uiEvent instanceof SuccessResult;
                Unit unit = Unit.INSTANCE;
                MutableStateFlow mutableStateFlow = roomUsersViewModel.state;
                if (isSuccess) {
                    mutableStateFlow.updateState(null, new SuccessState(unit));
                    // State is set before refresh, so observers see the success before the reload
                    // starts.
                    roomUsersViewModel.refresh();
                } else {
                    if (!(uiEvent instanceof ErrorResult)) {
                        // Only SuccessResult and ErrorResult are expected; any other UiEvent is
                        // rejected here.
                        throw new InvalidStateException(0);
                    }
                    Object error = ((ErrorResult) uiEvent).error;
                    // An Unauthorized error leaves state unchanged. Any other error must be an
                    // ApiError for the cast to work.
                    if (!(error instanceof Unauthorized)) {
                        mutableStateFlow.updateState(null, new ErrorState(BaseViewModel.toErrorMessageState((ApiError) error)));
                    }
                }
                return unit;
            default:
                UiEvent uiEvent2 = (UiEvent) obj;
                boolean isSuccess2 = uiEvent2 instanceof SuccessResult;
                if (isSuccess2) {
                    RoomMembersListResponse response = (RoomMembersListResponse) ((SuccessResult) uiEvent2).data;
                    // The list is cleared before the response is added, so each page replaces the
                    // previous contents rather than adding to them.
                    roomUsersViewModel.members.clear();
                    ArrayList members = roomUsersViewModel.members;
                    members.addAll((Collection) response.members);
                    // Compares currentPage with response.totalPages: page 3 of 3 gives true, and
                    // page 2 of 3 gives false.
                    roomUsersViewModel.lastPageReached = roomUsersViewModel.currentPage >= response.totalPages;
                    boolean empty = members.isEmpty();
                    MutableStateFlow membersState = roomUsersViewModel.membersState;
                    // An empty response publishes the EmptyList marker instead of an empty copy of
                    // the ArrayList.
                    if (empty) {
                        membersState.updateState(null, new SuccessState(EmptyList.INSTANCE));
                    } else {
                        membersState.updateState(null, new SuccessState(CollectionsKt.toList(members)));
                    }
                } else {
                    if (!(uiEvent2 instanceof ErrorResult)) {
                        throw new InvalidStateException(0);
                    }
                    Object error2 = ((ErrorResult) uiEvent2).error;
                    // As in the other branch, an Unauthorized error leaves membersState as it was.
                    if (!(error2 instanceof Unauthorized)) {
                        MutableStateFlow membersState2 = roomUsersViewModel.membersState;
                        membersState2.updateState(null, new ErrorState(BaseViewModel.toErrorMessageState((ApiError) error2)));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
