/*
 * Has the same shape as RefreshCoroutine: a coroutine body that calls reload() on the view model
 * and returns Unit without suspending.
 */
package app.rooms.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccessCourseRequest viewModel;

    public RetryCoroutine(AccessCourseRequest accessCourseRequest, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accessCourseRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RetryCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every invocation creates a new instance through create and then runs it with Unit as the
        // input value.
        return ((RetryCoroutine) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure raises the carried exception when the input is a failure result, so only
        // a successful resume reaches reload().
        ResultKt.throwOnFailure(obj);
        this.viewModel.reload();
        return Unit.INSTANCE;
    }
}
