package app.courses;

import B7.z_2;

import F7.c_2;
import G7.a_2;
import H7.j;
import P7.p_2;
import a8.x_2;

import com.google.android.gms.internal.measurement.B1_2;

import net.ralterex.medad.courses.CoursesFragment;

/**
 * Coroutine body that starts the fragment's three course jobs in the scope it is given.
 */
public final class CoursesLoadCoroutine extends j implements p_2 {

    public Object scope;
    public final CoursesFragment fragment;

    public CoursesLoadCoroutine(CoursesFragment coursesFragment, c_2 continuation) {
        super(2, continuation);
        this.fragment = coursesFragment;
    }

    @Override  // H7.j
    public final c_2 create(Object obj, c_2 continuation) {
        CoursesLoadCoroutine coursesLoadCoroutine = new CoursesLoadCoroutine(this.fragment, continuation);
        // The scope passed to create is kept so invokeSuspend can launch children into it.
        coursesLoadCoroutine.scope = obj;
        return coursesLoadCoroutine;
    }

    @Override  // P7.p_2
    public final Object invoke(Object obj, Object obj2) {
        CoursesLoadCoroutine coursesLoadCoroutine = (CoursesLoadCoroutine) create((x_2) obj, (c_2) obj2);
        z_2 unit = z_2.a;
        coursesLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // H7.j
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        B1_2.X(obj);
        x_2 coroutineScope = (x_2) this.scope;
        CoursesFragment coursesFragment = this.fragment;
        // The three jobs are launched, not awaited, so they run side by side and this body returns
        // at once.
        a8.z_2.t(coroutineScope, null, null, new LoadCoursesSuspend(coursesFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new ObserveCoursesSuspend(coursesFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new LoadCoursesStateSuspend(coursesFragment, null), 3);
        return z_2.a;
    }
}
