package app.rooms;

import app.coroutine.suspend.CoroutineSingletons;
import com.google.android.gms.internal.measurement.B1_2;
import coroutine.Continuation;
import coroutine2.SuspendLambda;
import coroutines.Builders;
import coroutines.CoroutineScope;
import functions.Function2;
import lang.Unit;

import net.ralterex.medad.rooms.RoomsHomeFragment;

/* Launches the fragment's four collectors in the given scope. */
public final class RoomsHomeCollectorsCoroutine extends SuspendLambda implements Function2 {
    public final RoomsHomeFragment fragment;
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
        // The scope arrives as invoke's first argument and is stored by create for invokeSuspend
        // to use.
        return ((RoomsHomeCollectorsCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in result before any work starts.
        B1_2.X(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RoomsHomeFragment roomsHomeFragment = this.fragment;
        // Each collector gets its own child job in the same scope, so one suspending never blocks
        // the others and all stop when the scope is cancelled.
        Builders.launch(coroutineScope, null, null, new RoomsListCollector(roomsHomeFragment, (Continuation) null), 3);
        Builders.launch(coroutineScope, null, null, new RoomsStateCollector(roomsHomeFragment, (Continuation) null), 3);
        Builders.launch(coroutineScope, null, null, new RoomsEventCollector(roomsHomeFragment, (Continuation) null), 3);
        Builders.launch(coroutineScope, null, null, new RoomsErrorCollector(roomsHomeFragment, (Continuation) null), 3);
        // Returns as soon as the four jobs are launched, without waiting for any of them.
        return Unit.INSTANCE;
    }
}
