/*
 * Wraps another d8.f_2 so that its b call receives the given collector wrapped in a
 * TrackedFlowCollector tied to the RoomListViewModel. switching_field picks only the mode number
 * passed on: 0 stays 0, and any other value becomes 1.
 */
package app.rooms.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BranchingFlow implements d8.f_2 {
    public final int switching_field;
    public final d8.f_2 delegate;
    public final RoomListViewModel this$0;

    public BranchingFlow(d8.f_2 transforming2, RoomListViewModel roomListViewModel, int i) {
        this.switching_field = i;
        this.delegate = transforming2;
        this.this$0 = roomListViewModel;
    }

    @Override
    public final Object b(d8.g_2 flowCollector, Continuation continuation) {
        switch (this.switching_field) {
            case 0:
                Object collect = this.delegate.b(new TrackedFlowCollector(flowCollector, this.this$0, 0), continuation);
                // A COROUTINE_SUSPENDED result is handed back so the caller suspends; any other
                // result is replaced by Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                Object collect2 = this.delegate.b(new TrackedFlowCollector(flowCollector, this.this$0, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
