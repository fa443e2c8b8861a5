/*
 * Suspend lambda used for the view model's onEach step. Each value the flow emits is handed to
 * create as data, and invokeSuspend writes it into the view model's mutableState, making it the
 * current state.
 */
package app.courses;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.base.AppBaseModel;

import kotlin.ResultKt;

public final class CollectStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object data;
    public final CoursesViewModel viewModel;

    public CollectStateCoroutine(CoursesViewModel coursesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = coursesViewModel;
    }

    /**
     * A fresh instance is made for each emission, so data never carries one value into the next
     * call.
     */
    @Override  // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        CollectStateCoroutine collectStateCoroutine = new CollectStateCoroutine(this.viewModel, continuation);
        collectStateCoroutine.data = obj;
        return collectStateCoroutine;
    }

    /**
     * Runs the body at once on the new instance and returns Unit. Because invokeSuspend never
     * suspends, the caller never receives COROUTINE_SUSPENDED.
     */
    @Override  // Function2
    public final Object invoke(Object obj, Object obj2) {
        CollectStateCoroutine collectStateCoroutine = (CollectStateCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collectStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj is a failed Result, before the state is touched.
        ResultKt.throwOnFailure(obj);
        Object appBaseModel = this.data;
        this.viewModel.mutableState.setValue(appBaseModel);
        return Unit.INSTANCE;
    }
}
