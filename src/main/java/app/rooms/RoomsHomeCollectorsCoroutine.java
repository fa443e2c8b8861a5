/*
 * Suspend lambda that receives a CoroutineScope through create and launches four child coroutines
 * in it, collecting the fragment's rooms list, state, event and error flows. It does not wait for
 * them: invokeSuspend returns Unit right after launching, and the collectors live as children of
 * that scope.
 */
package app.rooms;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import net.ralterex.medad.rooms.RoomsHomeFragment;

/* Launches the fragment's four collectors in the given scope. */
public final class RoomsHomeCollectorsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoomsHomeFragment fragment;
    /**
     * Filled by create from its value argument; invoke sets it before invokeSuspend reads it.
     */
    public Object scope;

    public RoomsHomeCollectorsCoroutine(RoomsHomeFragment roomsHomeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = roomsHomeFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RoomsHomeCollectorsCoroutine coroutine = new RoomsHomeCollectorsCoroutine(this.fragment, continuation);
        coroutine.scope = value;
        return coroutine;
    }


    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The first argument is cast to CoroutineScope, so callers must pass a scope or a
        // ClassCastException follows.
        return ((RoomsHomeCollectorsCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RoomsHomeFragment roomsHomeFragment = this.fragment;
        // Each collector gets its own launch, so a collect that suspends for a long time does not
        // hold back the other three.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new RoomsListCollector(roomsHomeFragment).collect(c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new RoomsStateCollector(roomsHomeFragment).collect(c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new RoomsEventCollector(roomsHomeFragment).collect(c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new RoomsErrorCollector(roomsHomeFragment).collect(c));
        return Unit.INSTANCE;
    }
}
