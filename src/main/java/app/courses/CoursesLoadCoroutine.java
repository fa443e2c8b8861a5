/*
 * Suspend lambda that, given a CoroutineScope, starts three independent child coroutines for the
 * courses fragment, running getCoursesSuspend, observeCoursesSuspend and observeJoinState. It does
 * not wait for any of them. Each is a child of the scope it was launched in, so cancelling that
 * scope cancels all three.
 */
package app.courses;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.ResultKt;

import net.ralterex.medad.courses.CoursesFragment;

public final class CoursesLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final CoursesFragment fragment;

    public CoursesLoadCoroutine(CoursesFragment coursesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = coursesFragment;
    }

    /**
     * create receives the scope the lambda runs in and saves it in scope, where invokeSuspend
     * reads it back.
     */
    @Override  // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        CoursesLoadCoroutine coursesLoadCoroutine = new CoursesLoadCoroutine(this.fragment, continuation);
        coursesLoadCoroutine.scope = obj;
        return coursesLoadCoroutine;
    }

    @Override  // Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope or the cast throws. invokeSuspend then runs synchronously
        // and Unit is returned.
        CoursesLoadCoroutine coursesLoadCoroutine = (CoursesLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coursesLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoursesFragment coursesFragment = this.fragment;
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules each body on that context's dispatcher. The three
        // launches therefore return immediately, and this order does not fix the order in which
        // the bodies run or finish.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadCoursesSuspendKt.getCoursesSuspend(coursesFragment, (Continuation) continuation));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ObserveCoursesSuspendKt.observeCoursesSuspend(coursesFragment, (Continuation) continuation));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CoursesFlowCollectorKt.observeJoinState(coursesFragment, (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
