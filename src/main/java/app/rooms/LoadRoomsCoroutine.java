package app.rooms;

import app.coroutine.suspend.CoroutineSingletons;
import com.google.android.gms.internal.measurement.B1_2;
import coroutine.Continuation;
import coroutine2.SuspendLambda;
import functions.Function2;
import lang.Unit;

/* Reloads the rooms of the view model. */
public final class LoadRoomsCoroutine extends SuspendLambda implements Function2 {
    public final RoomsViewModel model;

    public LoadRoomsCoroutine(RoomsViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadRoomsCoroutine(this.model, continuation);
    }


    @Override
    public final Object invoke(Object unit, Object continuation) {
        return ((LoadRoomsCoroutine) create((Unit) unit, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in result before reloading.
        B1_2.X(result);
        // Runs loadRooms to completion without suspending, so the lambda never returns
        // COROUTINE_SUSPENDED.
        this.model.loadRooms();
        return Unit.INSTANCE;
    }
}
