/*
 * Coroutine body bound to one CourseType that, when run, hands four collector jobs (main state,
 * secondary state, drivers state and events) to a8.z_2.t in its scope and then returns. create
 * makes a copy that holds the scope, invoke builds such a copy and runs its body straight away,
 * and invokeSuspend reads the scope that create stored.
 */
package app.balance.ui;

import B7.z_2;

import a8.x_2;

import com.google.android.gms.internal.measurement.B1_2;

public final class LaunchCollectorsSuspend extends H7.j implements P7.p_2 {
    /**
     * Set by create; a copy made only through the constructor leaves this null when invokeSuspend
     * casts it.
     */
    public Object scope;
    public final CourseType source;

    public LaunchCollectorsSuspend(CourseType courseType, F7.c_2 continuation) {
        super(2, continuation);
        this.source = courseType;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 completion) {
        LaunchCollectorsSuspend copy = new LaunchCollectorsSuspend(this.source, completion);
        copy.scope = obj;
        return copy;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        LaunchCollectorsSuspend copy = (LaunchCollectorsSuspend) create((x_2) coroutineScope, (F7.c_2) completion);
        z_2 unit = z_2.a;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        B1_2.X(obj);
        x_2 coroutineScope = (x_2) this.scope;
        CourseType searchType = this.source;
        a8.z_2.t(coroutineScope, null, null, new CollectMainStateJob(searchType, null), 3);
        a8.z_2.t(coroutineScope, null, null, new CollectSecondaryStateJob(searchType, null), 3);
        a8.z_2.t(coroutineScope, null, null, new CollectDriversStateJob(searchType, null), 3);
        a8.z_2.t(coroutineScope, null, null, new CollectEventJob(searchType, null), 3);
        return z_2.a;
    }
}
