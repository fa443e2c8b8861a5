/*
 * Holds the state behind a paged list: load state, a loading flag, a sort item and a filter, each
 * kept in a d8.Q_2 with a d8.H_2 built over it. The paging fields currentPage, hasMore and items
 * sit beside them. refreshRoom resets the paging and hands ResetStateCoroutine to a8.z_2.t.
 */
package app.rooms.ui;

import java.util.ArrayList;

import app.base.EmptyState;
import app.core.BaseViewModel;
import app.coursecontent.upload.RoomSessionSource;
import app.model.ParticipantRole;
import app.ui.SortItem;

public final class JoinedRoomsViewModel extends BaseViewModel {
    public final RoomSessionSource repository;
    public final d8.Q_2 loadState = d8.M_2.c(EmptyState.INSTANCE);
    public final d8.H_2 loadStateFlow = new d8.H_2(this.loadState);
    public final d8.Q_2 loadingFlag = d8.M_2.c(Boolean.FALSE);
    public final d8.H_2 loadingFlagFlow = new d8.H_2(this.loadingFlag);
    /**
     * The sort starts at the key "-first_join_time" with an empty second value.
     */
    public final d8.Q_2 firstJoinSortState = d8.M_2.c(new SortItem("-first_join_time", ""));
    public final d8.H_2 firstJoinSortFlow = new d8.H_2(this.firstJoinSortState);
    public final d8.Q_2 joinState = d8.M_2.c(new ParticipantFilterState(null));
    public final d8.H_2 joinStateFlow = new d8.H_2(this.joinState);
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
        // Both queryText and codeText must be non-empty; if either is null or "", the call does
        // nothing and the current items and page stay as they were.
        if (str2 != null && str2.length() != 0 && (str = this.codeText) != null && str.length() != 0) {
            this.currentPage = 1;
            this.hasMore = true;
            this.items.clear();
            // Page 1, hasMore true and an empty items list are all set before the coroutine is
            // handed over, so it starts from a clean list.
            a8.z_2.t(androidx.lifecycle.X_2.h(this), null, null, new ResetStateCoroutine(this, null), 3);
        }
    }
}
