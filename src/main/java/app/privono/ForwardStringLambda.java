/*
 * Turns a received string into a CourseNameEvent sent through the view model's sendEvent. create
 * makes a copy and stores the argument in value, and invokeSuspend then wraps that stored value,
 * so value is only set once create has run.
 */
package app.privono;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.event.CourseNameEvent;

/**
 * Suspend lambda that forwards each received string to the view model as an event.
 */
public final class ForwardStringLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final PrivoNoViewModel this$0;

    public ForwardStringLambda(PrivoNoViewModel privoNoViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = privoNoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ForwardStringLambda forwardStringLambda = new ForwardStringLambda(this.this$0, continuation);
        forwardStringLambda.value = obj;
        return forwardStringLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Throws ClassCastException if the argument is not a String; a null argument passes the
        // cast and becomes an event holding null.
        ForwardStringLambda lambda = (ForwardStringLambda) create((String) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the resume value is rethrown here, so no event is sent.
        ResultKt.throwOnFailure(obj);
        this.this$0.sendEvent(new CourseNameEvent((String) this.value));
        return Unit.INSTANCE;
    }
}
