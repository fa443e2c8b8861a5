/*
 * Suspending predicate over AccessEvent values that answers true for every item except a
 * ShowSuccessSnack, including a null item. invoke builds a fresh instance through create, stores
 * the event in item and runs invokeSuspend on it straight away. invokeSuspend hands result to
 * B1_2.X and then returns the boolean without ever suspending.
 */
package app.flow3;

import app.coroutine.suspend.CoroutineSingletons;
import app.result.AccessEvent;
import app.result.ShowSuccessSnack;

import com.google.android.gms.internal.measurement.B1_2;

import coroutine.Continuation;

import coroutine2.SuspendLambda;

import functions.Function2;

import lang.Unit;

public final class NotShowSuccessSnackPredicate extends SuspendLambda implements Function2 {
    public Object item;

    public NotShowSuccessSnackPredicate(final int arity, final Continuation cont) {
        super(arity, cont);
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        NotShowSuccessSnackPredicate predicate = new NotShowSuccessSnackPredicate(2, completion);
        predicate.item = value;
        return predicate;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // Each call works on its own new instance, so overlapping invocations never share item; an
        // argument that is not an AccessEvent fails the cast with ClassCastException.
        return ((NotShowSuccessSnackPredicate)this.create((AccessEvent) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons x = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X(result);
        return !(this.item instanceof ShowSuccessSnack);
    }
}
