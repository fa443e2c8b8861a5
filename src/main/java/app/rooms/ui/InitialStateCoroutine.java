/*
 * Coroutine body, taking a Unit input, that asks its RoomDetailsViewModel to send
 * DevicePlatform.DEFAULT through sendEvent. create ignores the input and builds a fresh instance
 * for the same view model, which invoke then runs at once. invokeSuspend finishes without
 * suspending and returns Unit after the one event.
 */
package app.rooms.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InitialStateCoroutine extends SuspendLambda implements Function2 {
    public final RoomDetailsViewModel this$0;

    public InitialStateCoroutine(RoomDetailsViewModel roomDetailsViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = roomDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitialStateCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitialStateCoroutine) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.B1_2.X(obj);
        this.this$0.sendEvent(DevicePlatform.DEFAULT);
        return Unit.INSTANCE;
    }
}
