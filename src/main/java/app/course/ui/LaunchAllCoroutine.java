/*
 * Suspend block that, given a scope, starts four sibling coroutines for a HomeFragment's bottom
 * sheet. One each runs the player URI collector, the course dropdown, the administered courses and
 * the player URI launcher. All four get the same fragment and binding and run concurrently.
 * invokeSuspend returns once all four are launched, without waiting for any of them.
 */
package app.course.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import databinding.BottomSheetBinding;

import net.ralterex.medad.home.HomeFragment;

public final class LaunchAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The coroutine scope this block runs in.
    public Object flowValue;
    public final HomeFragment fragment;
    public final BottomSheetBinding binding;

    public LaunchAllCoroutine(HomeFragment fragment, BottomSheetBinding binding, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.binding = binding;
    }

    public final Continuation create(Object value, Continuation continuation) {
        LaunchAllCoroutine launchAllCoroutine = new LaunchAllCoroutine(this.fragment, this.binding, continuation);
        // Keeps the scope passed to invoke so invokeSuspend can launch the children into it.
        launchAllCoroutine.flowValue = value;
        return launchAllCoroutine;
    }

    public final Object invoke(Object argument, Object continuation) {
        return ((LaunchAllCoroutine) create((CoroutineScope) argument, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Copied into locals, so each lambda captures these values rather than this instance.
        CoroutineScope scope = (CoroutineScope) this.flowValue;
        HomeFragment fragment = this.fragment;
        BottomSheetBinding binding = this.binding;
        // Default start only schedules each child, so the order of these launch calls does not fix
        // the order the children run in. A failure in one child cancels the scope and its siblings
        // unless the scope is a supervisor.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlayerUriCollectorLauncher(fragment, binding).invoke(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new CourseDropdownLauncher(fragment, binding).invoke(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new AdministeredCoursesLauncher(fragment, binding).invoke(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlayerUriLauncher(fragment, binding).invoke(c));
        return Unit.INSTANCE;
    }
}
