/*
 * Runs a coroutine body that calls reload() on the rooms view model and finishes without
 * suspending. invoke builds a fresh copy through create and runs it with Unit.
 */
package app.rooms.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccessCourseRequest viewModel;

    public RefreshCoroutine(AccessCourseRequest accessCourseRequest, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accessCourseRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Unit argument is only cast and never read; each call works on a new instance, so no
        // state carries over between runs.
        return ((RefreshCoroutine) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before reload(), so a failed resumption never triggers a
        // reload.
        ResultKt.throwOnFailure(obj);
        this.viewModel.reload();
        return Unit.INSTANCE;
    }
}
