package app.rooms.ui;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.ralterex.medad.rooms.entry.RoomDetailsFragment;

/**
 * Single function object whose behaviour is chosen by action. 0 enters the room, 1
 * reads the loading flag, and any other value requests the next page.
 */
public final class FragmentActionFunction implements Function0 {
    public final int action;
    public final RoomDetailsFragment fragment;

    /** The enter-room button of the overview: action 0. */
    public FragmentActionFunction(RoomDetailsFragment roomDetailsFragment) {
        this(roomDetailsFragment, 0);
    }

    public FragmentActionFunction(RoomDetailsFragment roomDetailsFragment, int i) {
        this.action = i;
        this.fragment = roomDetailsFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        RoomDetailsFragment roomDetailsFragment = this.fragment;
        switch (i) {
            case 0:
                roomDetailsFragment.enterRoom();
                break;
            case 1:
                // Only this branch returns a value other than Unit, the current loading flag.
                return (Boolean) roomDetailsFragment.getSessionsViewModel().loadingFlag.getValue();
            default:
                RoomListViewModel sessionsViewModel = roomDetailsFragment.getSessionsViewModel();
                // loadMore is called only when lastPageLoaded is false and no load is in progress.
                // Both conditions must hold, so a load already in progress is never doubled.
                if (!sessionsViewModel.lastPageLoaded && !((Boolean) sessionsViewModel.loadingFlag.getValue()).booleanValue()) {
                    roomDetailsFragment.getSessionsViewModel().loadNextPage();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
