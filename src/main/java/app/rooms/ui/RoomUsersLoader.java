/*
 * Coroutine body that takes a CoroutineScope and starts five collection jobs for a
 * RoomUsersFragment, each as its own launch in that scope. The jobs cover messages, the user list,
 * operator state, the header and the role. It returns right after launching, without waiting for
 * any of them.
 */
package app.rooms.ui;

import com.google.android.gms.internal.measurement.B1_2;
import coroutine.Continuation;
import coroutine2.SuspendLambda;
import coroutines.Builders;
import coroutines.CoroutineScope;
import functions.Function2;
import app.coroutine.suspend.CoroutineSingletons;
import lang.Unit;
import net.ralterex.medad.rooms.entry.RoomUsersFragment;

public final class RoomUsersLoader extends SuspendLambda implements Function2 {
    public final RoomUsersFragment $fragment;
    /**
     * Holds the CoroutineScope handed to create, for invokeSuspend to read.
     */
    public Object L$0;

    public RoomUsersLoader(RoomUsersFragment roomUsersFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = roomUsersFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RoomUsersLoader roomUsersLoader = new RoomUsersLoader(this.$fragment, completion);
        // The scope value is stored on the new instance, because invokeSuspend receives only the
        // result object.
        roomUsersLoader.L$0 = value;
        return roomUsersLoader;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke creates a fresh instance for the given scope and runs it immediately.
        RoomUsersLoader roomUsersLoader = (RoomUsersLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        roomUsersLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X($result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        RoomUsersFragment roomUsersFragment = this.$fragment;
        // The jobs are launched in the order written. Each gets the same fragment, and none waits
        // for another to start.
        Builders.launch(coroutineScope, null, null, new RoomUsersMessageCollectJob(roomUsersFragment), 3);
        Builders.launch(coroutineScope, null, null, new RoomUsersListCollectJob(roomUsersFragment), 3);
        Builders.launch(coroutineScope, null, null, new OperatorStateCollectJob(roomUsersFragment), 3);
        Builders.launch(coroutineScope, null, null, new RoomUsersHeaderCollectJob(roomUsersFragment), 3);
        Builders.launch(coroutineScope, null, null, new RoomUsersRoleCollectJob(roomUsersFragment), 3);
        return Unit.INSTANCE;
    }
}
