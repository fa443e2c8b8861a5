/*
 * Coroutine body bound to a CourseContentFragment: create makes a copy holding the received value
 * in L$0, invoke runs a fresh copy with B7.z_2.a, and invokeSuspend passes L$0, cast to a8.x_2,
 * with a new ContentFlowSubscriber for the fragment to a8.z_2.t.
 */
package app.course.content;

import com.google.android.gms.internal.measurement.B1_2;

public final class LessonLoadContinuation extends H7.j implements P7.p_2 {
    public Object L$0;
    public final CourseContentFragment this$0;

    public LessonLoadContinuation(CourseContentFragment courseContentFragment, F7.c_2 continuation) {
        super(2, continuation);
        this.this$0 = courseContentFragment;
    }

    @Override
    public final F7.c_2 create(Object value, F7.c_2 continuation) {
        LessonLoadContinuation lessonLoadContinuation = new LessonLoadContinuation(this.this$0, continuation);
        lessonLoadContinuation.L$0 = value;
        return lessonLoadContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance is created on every call, so L$0 is never shared between invocations.
        LessonLoadContinuation lessonLoadContinuation = (LessonLoadContinuation) create((a8.x_2) scope, (F7.c_2) completion);
        B7.z_2 unit = B7.z_2.a;
        lessonLoadContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        B1_2.X(result);
        a8.z_2.t((a8.x_2) this.L$0, null, null, new ContentFlowSubscriber(this.this$0, null), 3);
        return B7.z_2.a;
    }
}
