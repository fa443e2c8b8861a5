package app.rooms.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import net.ralterex.medad.rooms.entry.RoomUsersFragment;

/**
 * Coroutine body that starts the fragment's five collectors in the given scope; each runs as its
 * own child job, so one suspending never holds up the others.
 */
public final class RoomUsersLoader extends SuspendLambda implements Function2 {
    public final RoomUsersFragment $fragment;
    public Object L$0;

    public RoomUsersLoader(RoomUsersFragment roomUsersFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = roomUsersFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RoomUsersLoader roomUsersLoader = new RoomUsersLoader(this.$fragment, completion);
        // Keeps the scope passed in so invokeSuspend can launch the children into it rather than
        // into some outer scope.
        roomUsersLoader.L$0 = value;
        return roomUsersLoader;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        RoomUsersLoader roomUsersLoader = (RoomUsersLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is dropped and Unit is returned straight away.
        roomUsersLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if $result carries a failure, before any collector is started.
        ResultKt.throwOnFailure($result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        RoomUsersFragment roomUsersFragment = this.$fragment;
        // Launch order only fixes start order; the five jobs then run independently and each stops
        // when the scope is cancelled.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomUsersMessageCollectJob(roomUsersFragment));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomUsersListCollectJob(roomUsersFragment));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OperatorStateCollectJob(roomUsersFragment));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomUsersHeaderCollectJob(roomUsersFragment));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomUsersRoleCollectJob(roomUsersFragment));
        return Unit.INSTANCE;
    }
}
