package app.rooms.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment;

/**
 * Coroutine body run with a CoroutineScope as receiver; it starts six collectors for the room
 * details operator fragment.
 */
public final class PrivoNo extends SuspendLambda implements Function2 {
    public Object L$0;
    public final RoomDetailsOperatorFragment this$0;

    public PrivoNo(RoomDetailsOperatorFragment roomDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = roomDetailsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per call keeps the received scope on the copy only.
        PrivoNo privoNo = new PrivoNo(this.this$0, continuation);
        privoNo.L$0 = obj;
        return privoNo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrivoNo) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.B1_2.X(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        RoomDetailsOperatorFragment roomDetailsFragment = this.this$0;
        // All six share one scope and end together; none waits on another, so this order only sets
        // which starts first.
        a8.z_2.t(coroutineScope, null, null, new IncludedEmptyBinding(roomDetailsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomDetailsRefreshAction(roomDetailsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomDetailsOperatorCollector(roomDetailsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new ListItem(roomDetailsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomDetailsLoadCollector(roomDetailsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomDetailsStateCollector(roomDetailsFragment, null), 3);
        return Unit.INSTANCE;
    }
}
