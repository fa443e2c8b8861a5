/*
 * Coroutine body that, run in a scope, passes two collectors bound to one
 * RoomDetailsContainerActivity to a8.z_2.t and then returns Unit. create copies the activity into
 * a fresh instance and stores the scope there, so invoke always runs that new instance and not
 * this one.
 */
package app.rooms.ui;

import com.google.android.gms.internal.measurement.B1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity;

public final class ContainerLaunchCoroutine extends SuspendLambda implements Function2 {
    public final RoomDetailsContainerActivity activity;
    public Object scope;

    public ContainerLaunchCoroutine(RoomDetailsContainerActivity roomDetailsContainerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = roomDetailsContainerActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ContainerLaunchCoroutine containerLaunchCoroutine = new ContainerLaunchCoroutine(this.activity, continuation);
        // invokeSuspend reads the scope back from this field, so it must be set before the body
        // runs.
        containerLaunchCoroutine.scope = value;
        return (Continuation) containerLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContainerLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X($result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The first collector is wrapped in a lambda that builds a new ActivityDataCollector on
        // each call and runs it with the continuation it is given. The second is passed as a ready
        // instance.
        a8.z_2.t(coroutineScope, null, null, (scope, continuation) -> new ActivityDataCollector(this.activity).run((Continuation) continuation), 3);
        a8.z_2.t(coroutineScope, null, null, new ActivityStateCollector(this.activity, null), 3);
        // No step suspends, so the body finishes on its first pass.
        return Unit.INSTANCE;
    }
}
