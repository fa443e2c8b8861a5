package app.course.ui;

import com.google.android.gms.internal.measurement.B1_2;
import continuation.Continuation;
import lambda.SuspendLambda;
import coroutines.Builders;
import coroutines.CoroutineScope;
import functions.Function2;
import app.coroutine.suspend.CoroutineSingletons;
import unit.Unit;

import databinding.BottomSheetBinding;

import net.ralterex.medad.home.HomeFragment;

public final class LaunchAllCoroutine extends SuspendLambda implements Function2 {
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
        launchAllCoroutine.flowValue = value;
        return launchAllCoroutine;
    }

    public final Object invoke(Object argument, Object continuation) {
        return ((LaunchAllCoroutine) create((CoroutineScope) argument, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Four independent collectors start in the same scope; a slow one does not delay the rest, and
     * all of them stop when the scope is cancelled.
     */
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X(result);
        CoroutineScope scope = (CoroutineScope) this.flowValue;
        HomeFragment fragment = this.fragment;
        BottomSheetBinding binding = this.binding;
        // Each launch passes 3 as the default mask, so context and start mode take their defaults.
        Builders.launch(scope, null, null, new PlayerUriCollectorLauncher(fragment, binding, null), 3);
        Builders.launch(scope, null, null, new CourseDropdownLauncher(fragment, binding, null), 3);
        Builders.launch(scope, null, null, new AdministeredCoursesLauncher(fragment, binding, null), 3);
        Builders.launch(scope, null, null, new PlayerUriLauncher(fragment, binding, null), 3);
        return Unit.INSTANCE;
    }
}
