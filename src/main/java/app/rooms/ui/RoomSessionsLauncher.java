/*
 * Coroutine body run with a CoroutineScope; it hands five collectors for a RoomSessionsFragment to
 * a8.z_2.t and then returns without suspending. create stores the scope in L$0 and invokeSuspend
 * reads it back, so each run must come through create or invoke. Every collector is built with the
 * fragment and a null continuation, and all five share that scope.
 */
package app.rooms.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.ralterex.medad.rooms.entry.RoomSessionsFragment;

public final class RoomSessionsLauncher extends SuspendLambda implements Function2 {
    public Object L$0;
    public final RoomSessionsFragment this$0;

    public RoomSessionsLauncher(RoomSessionsFragment roomSessionsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = roomSessionsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RoomSessionsLauncher roomSessionsLauncher = new RoomSessionsLauncher(this.this$0, continuation);
        roomSessionsLauncher.L$0 = obj;
        return roomSessionsLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RoomSessionsLauncher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.B1_2.X(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        RoomSessionsFragment roomSessionsFragment = this.this$0;
        // The collectors are handed over in a fixed order, and nothing here waits for one before
        // passing the next.
        a8.z_2.t(coroutineScope, null, null, new RoomSessionsFlowCollector(roomSessionsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomSessionsStateCollector2(roomSessionsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomSessionsEventCollector(roomSessionsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomSessionsErrorCollector(roomSessionsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomSessionsRefreshCollector(roomSessionsFragment, null), 3);
        return Unit.INSTANCE;
    }
}
