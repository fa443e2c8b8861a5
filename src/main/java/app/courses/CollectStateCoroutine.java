package app.courses;

import B7.z_2;

import F7.c_2;
import G7.a_2;
import H7.j;
import P7.p_2;

import app.base.AppBaseModel;

import com.google.android.gms.internal.measurement.B1_2;

/**
 * Receives each emitted model and pushes it into the view model's state flow.
 */
public final class CollectStateCoroutine extends j implements p_2 {

    public Object data;
    public final CoursesViewModel viewModel;

    public CollectStateCoroutine(CoursesViewModel coursesViewModel, c_2 continuation) {
        super(2, continuation);
        this.viewModel = coursesViewModel;
    }

    @Override  // H7.j
    public final c_2 create(Object obj, c_2 continuation) {
        CollectStateCoroutine collectStateCoroutine = new CollectStateCoroutine(this.viewModel, continuation);
        // The emitted value arrives as the create argument and is read back in invokeSuspend.
        collectStateCoroutine.data = obj;
        return collectStateCoroutine;
    }

    @Override  // P7.p_2
    public final Object invoke(Object obj, Object obj2) {
        CollectStateCoroutine collectStateCoroutine = (CollectStateCoroutine) create((AppBaseModel) obj, (c_2) obj2);
        z_2 unit = z_2.a;
        collectStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // H7.j
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        B1_2.X(obj);
        AppBaseModel appBaseModel = (AppBaseModel) this.data;
        // Every value is forwarded as is, so the latest emission always replaces the screen state.
        this.viewModel.mutableState.j(appBaseModel);
        return z_2.a;
    }
}
