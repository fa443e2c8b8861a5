/*
 * Runs as a coroutine body inside a CoroutineScope and starts five further coroutine bodies for
 * the rooms activity, returning without waiting for them. create makes a fresh copy bound to the
 * given scope, invoke runs that copy at once, and invokeSuspend passes each body to
 * Builders.launch in that scope.
 */
package app.rooms.ui2;

import coroutines.Builders;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.ralterex.medad.rooms.list.RoomsActivity;

public final class ObserveRoomsCoroutine extends SuspendLambda implements Function2 {
    public final RoomsActivity activity;

    public ObserveRoomsCoroutine(RoomsActivity roomsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = roomsActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveRoomsCoroutine observeRoomsCoroutine = new ObserveRoomsCoroutine(this.activity, continuation);
        // The scope is kept so that invokeSuspend can launch the child bodies into it.
        observeRoomsCoroutine.scope = obj;
        return observeRoomsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ObserveRoomsCoroutine observeRoomsCoroutine = (ObserveRoomsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend here either throws or returns Unit, so its result is dropped and Unit is
        // returned directly.
        observeRoomsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when this body is resumed with a failure instead of a value, so no child is
        // launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RoomsActivity roomsActivity = this.activity;
        // Each child is built with a null continuation and receives the same scope and arguments
        // as the other four.
        Builders.launch(coroutineScope, null, null, new LoadRoomsStateCoroutine(roomsActivity, null), 3);
        Builders.launch(coroutineScope, null, null, new ObserveRoomsFilterCoroutine(roomsActivity, null), 3);
        Builders.launch(coroutineScope, null, null, new ObserveRoomsListCoroutine(roomsActivity, null), 3);
        Builders.launch(coroutineScope, null, null, new ObserveRoomsHeaderCoroutine(roomsActivity, null), 3);
        Builders.launch(coroutineScope, null, null, new CollectRoomsCoroutine(roomsActivity, null), 3);
        return Unit.INSTANCE;
    }

    public Object scope;
}
