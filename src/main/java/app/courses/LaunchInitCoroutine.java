package app.courses;

import B7.z_2;

import F7.c_2;
import G7.a_2;
import H7.j;
import P7.p_2;

import app.core.BaseViewModel;

import com.google.android.gms.internal.measurement.B1_2;

/**
 * Coroutine body that hands the session wait to the view model's default launcher.
 */
public final class LaunchInitCoroutine extends j implements p_2 {

    public final CoursesViewModel viewModel;

    public LaunchInitCoroutine(CoursesViewModel coursesViewModel, c_2 continuation) {
        super(2, continuation);
        this.viewModel = coursesViewModel;
    }

    @Override  // H7.j
    public final c_2 create(Object obj, c_2 continuation) {
        // No argument is kept; the body uses only the view model.
        return new LaunchInitCoroutine(this.viewModel, continuation);
    }

    @Override  // P7.p_2
    public final Object invoke(Object obj, Object obj2) {
        LaunchInitCoroutine initCoroutine = (LaunchInitCoroutine) create((z_2) obj, (c_2) obj2);
        z_2 unit = z_2.a;
        initCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // H7.j
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        B1_2.X(obj);
        CoursesViewModel coursesViewModel = this.viewModel;
        // The session wait runs as its own job, so this body finishes without waiting for it.
        BaseViewModel.launchWithDefault(coursesViewModel, null, new AwaitSessionSuspend(coursesViewModel, null));
        return z_2.a;
    }
}
