package app.rooms.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;

import app.base.EmptyState;
import app.core.BaseViewModel;
import app.coursecontent.upload.RoomSessionSource;
import app.model.ParticipantRole;
import app.ui.SortItem;

/**
 * Holds paging, sort and filter state for the joined rooms list; sorting starts on first join
 * time, newest first.
 */
public final class JoinedRoomsViewModel extends BaseViewModel {
    public final RoomSessionSource repository;
    public final MutableStateFlow loadState = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
    public final StateFlow loadStateFlow = FlowKt.asStateFlow(this.loadState);
    public final MutableStateFlow loadingFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow loadingFlagFlow = FlowKt.asStateFlow(this.loadingFlag);
    public final MutableStateFlow firstJoinSortState = StateFlowKt.MutableStateFlow(new SortItem("-first_join_time", ""));
    public final StateFlow firstJoinSortFlow = FlowKt.asStateFlow(this.firstJoinSortState);
    public final MutableStateFlow joinState = StateFlowKt.MutableStateFlow(new ParticipantFilterState(null));
    public final StateFlow joinStateFlow = FlowKt.asStateFlow(this.joinState);
    public final ArrayList items = new ArrayList();
    public int currentPage = 1;
    public boolean hasMore = true;
    public String queryText;
    public String codeText;
    public String selectedUserId;
    public ParticipantRole selectedRole;

    public JoinedRoomsViewModel(RoomSessionSource roomSessionSource) {
        this.repository = roomSessionSource;
    }

    public final void refreshRoom() {
        String str;
        String str2 = this.queryText;
        // Runs only when both queryText and codeText are non-empty; otherwise the call does
        // nothing and the list stays as is.
        if (str2 != null && str2.length() != 0 && (str = this.codeText) != null && str.length() != 0) {
            // Paging is reset before the coroutine starts, so it sees page 1, an empty list and
            // hasMore true.
            this.currentPage = 1;
            this.hasMore = true;
            this.items.clear();
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetStateCoroutine(this, null));
        }
    }
}
