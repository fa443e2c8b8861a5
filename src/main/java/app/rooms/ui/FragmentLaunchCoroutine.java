/*
 * Coroutine body for a RoomDetailsFragment that hands five collectors to a8.z_2.t in the stored
 * scope and returns Unit without suspending. Each collector is bound to the same fragment and
 * built with a null continuation. create copies the fragment into a new instance that holds the
 * scope, and invoke runs that copy.
 */
package app.rooms.ui;

import com.google.android.gms.internal.measurement.B1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.ralterex.medad.rooms.entry.RoomDetailsFragment;

public final class FragmentLaunchCoroutine extends SuspendLambda implements Function2 {
    public final RoomDetailsFragment fragment;
    public Object scope;

    public FragmentLaunchCoroutine(RoomDetailsFragment roomDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = roomDetailsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        FragmentLaunchCoroutine fragmentLaunchCoroutine = new FragmentLaunchCoroutine(this.fragment, continuation);
        // Stored so that invokeSuspend can cast it back to CoroutineScope; an instance built only
        // by the constructor has a null scope.
        fragmentLaunchCoroutine.scope = value;
        return (Continuation) fragmentLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FragmentLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X($result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RoomDetailsFragment roomDetailsFragment = this.fragment;
        // All five calls get the same scope, two nulls and a trailing 3. This order is only the
        // order in which they are passed.
        a8.z_2.t(coroutineScope, null, null, new RoomDetailsObserveCoroutine(roomDetailsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomDetailsFlowCollector(roomDetailsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomDetailsLoader(roomDetailsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomDetailsEventCollector(roomDetailsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new RoomDetailsStateCollector(roomDetailsFragment, null), 3);
        return Unit.INSTANCE;
    }
}
