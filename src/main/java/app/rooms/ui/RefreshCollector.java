/*
 * Coroutine body that calls refresh() on its RoomUsersViewModel each time it receives a Unit, then
 * finishes at once without suspending.
 */
package app.rooms.ui;

import com.google.android.gms.internal.measurement.B1_2;
import coroutine.Continuation;
import coroutine2.SuspendLambda;
import functions.Function2;
import app.coroutine.suspend.CoroutineSingletons;
import lang.Unit;

public final class RefreshCollector extends SuspendLambda implements Function2 {
    public final RoomUsersViewModel this$0;

    public RefreshCollector(RoomUsersViewModel roomUsersViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = roomUsersViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is dropped because a Unit carries no data, so every new instance is
        // bound only to the same view model.
        return new RefreshCollector(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object unit, Object continuation) {
        // invoke builds a fresh instance through create and runs its body directly, so each
        // emission triggers exactly one refresh.
        RefreshCollector refreshCollector = (RefreshCollector) create((Unit) unit, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        refreshCollector.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X($result);
        // The refresh call is the whole effect; nothing is returned to the caller except Unit.
        this.this$0.refresh();
        return Unit.INSTANCE;
    }
}
