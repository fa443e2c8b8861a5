/*
 * Suspend lambda taking Unit that, when run, starts awaitSession for the courses view model
 * through the view model's launchWithDefault and returns at once without waiting for it.
 */
package app.courses;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.core.BaseViewModel;

import kotlin.ResultKt;

public final class LaunchInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CoursesViewModel viewModel;

    public LaunchInitCoroutine(CoursesViewModel coursesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = coursesViewModel;
    }

    @Override  // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // The Unit argument carries nothing, so create keeps only the view model and the
        // continuation.
        return new LaunchInitCoroutine(this.viewModel, continuation);
    }

    @Override  // Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be Unit or the cast throws. The body runs synchronously on the new instance,
        // and invoke returns Unit.
        LaunchInitCoroutine initCoroutine = (LaunchInitCoroutine) create((Unit) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoursesViewModel coursesViewModel = this.viewModel;
        // Launching through the view model instead of suspending here means this lambda completes
        // before awaitSession does.
        coursesViewModel.launchWithDefault(null, (scope, continuation) -> AwaitSessionSuspendKt.awaitSession(coursesViewModel, (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
