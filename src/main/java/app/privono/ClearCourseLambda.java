/*
 * Packs one call to PrivoNoViewModel.loadCourse into a two-argument suspend function, holding the
 * view model and course id to pass. Invoking it makes a copy bound to the caller's continuation
 * through create, then runs the body once, which returns Unit without suspending.
 */
package app.privono;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that reloads the course through {@link PrivoNoViewModel#loadCourse(String)}.
 */
public final class ClearCourseLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrivoNoViewModel this$0;
    public final String $courseId;

    public ClearCourseLambda(PrivoNoViewModel privoNoViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = privoNoViewModel;
        this.$courseId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCourseLambda(this.this$0, this.$courseId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be Unit or null, or this cast throws ClassCastException; create
        // then drops it.
        ClearCourseLambda lambda = (ClearCourseLambda) create((Unit) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the resume value is rethrown here, so loadCourse is not called.
        ResultKt.throwOnFailure(obj);
        this.this$0.loadCourse(this.$courseId);
        return Unit.INSTANCE;
    }
}
