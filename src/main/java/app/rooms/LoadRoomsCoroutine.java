/*
 * Suspend lambda that calls loadRooms on the captured view model once and completes with Unit. It
 * never suspends, so invokeSuspend returns Unit rather than the suspended marker.
 */
package app.rooms;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/* Reloads the rooms of the view model. */
public final class LoadRoomsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoomsViewModel model;

    public LoadRoomsCoroutine(RoomsViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; each run gets a fresh instance sharing the same model.
        return new LoadRoomsCoroutine(this.model, continuation);
    }


    @Override
    public final Object invoke(Object unit, Object continuation) {
        return ((LoadRoomsCoroutine) create((Unit) unit, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value carries a failure, so loadRooms is not reached in that
        // case.
        ResultKt.throwOnFailure(result);
        this.model.loadRooms();
        return Unit.INSTANCE;
    }
}
