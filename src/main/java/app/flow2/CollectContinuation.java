/*
 * A suspend lambda taking two arguments, the scope value and the continuation. It hands an
 * EditorScope to a stored handler and completes with Unit without suspending. Each invoke builds a
 * fresh instance through create, so the input of one run never leaks into another.
 */
package app.flow2;

import app.coroutine.suspend.CoroutineSingletons;
import coroutine.Continuation;
import coroutine2.SuspendLambda;
import editor.EditorScope;
import functions.Function1;
import functions.Function2;
import lang.Unit;

import com.google.android.gms.internal.measurement.B1_2;

public final class CollectContinuation
extends SuspendLambda
implements Function2 {
    public Object input;
    public final Function1 handler;

    public CollectContinuation(Function1 handler, Continuation continuation) {
        super(2, continuation);
        this.handler = handler;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CollectContinuation collectSuspendLambda = new CollectContinuation(this.handler, continuation);
        collectSuspendLambda.input = value;
        return collectSuspendLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // value must be an EditorScope; any other type throws ClassCastException before the
        // handler runs.
        return ((CollectContinuation)this.create((EditorScope)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X(result);
        EditorScope hubScope = (EditorScope)this.input;
        // The handler's return value is ignored; the lambda always completes with Unit.
        this.handler.invoke(hubScope);
        return Unit.INSTANCE;
    }
}
