package app.course.content;

import com.google.android.gms.internal.measurement.B1_2;

import net.ralterex.medad.lesson.VideoLessonContainerActivity;

/**
 * This coroutine body starts two collectors in the scope it receives and returns without waiting
 * for either.
 */
public final class VideoLessonLaunchContinuation extends H7.j implements P7.p_2 {
    public Object L$0;
    public final VideoLessonContainerActivity this$0;

    public VideoLessonLaunchContinuation(VideoLessonContainerActivity videoLessonContainerActivity, F7.c_2 continuation) {
        super(2, continuation);
        this.this$0 = videoLessonContainerActivity;
    }

    @Override
    public final F7.c_2 create(Object value, F7.c_2 continuation) {
        VideoLessonLaunchContinuation continuation2 = new VideoLessonLaunchContinuation(this.this$0, continuation);
        // The scope is kept in L$0 for invokeSuspend to read, so create must run before
        // invokeSuspend.
        continuation2.L$0 = value;
        return continuation2;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        VideoLessonLaunchContinuation continuation = (VideoLessonLaunchContinuation) create((a8.x_2) scope, (F7.c_2) completion);
        B7.z_2 unit = B7.z_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        B1_2.X(result);
        a8.x_2 coroutineScope = (a8.x_2) this.L$0;
        // The collectors are started in this order from the same scope.
        a8.z_2.t(coroutineScope, null, null, new StateCollectorCoroutine(this.this$0, null), 3);
        a8.z_2.t(coroutineScope, null, null, new PlayerStateCollector(this.this$0, null), 3);
        return B7.z_2.a;
    }
}
