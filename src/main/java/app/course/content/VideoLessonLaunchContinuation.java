/*
 * Coroutine body bound to a VideoLessonContainerActivity that starts two collectors in the scope
 * it receives: create stores that scope in L$0, invoke runs a fresh copy with Unit, and
 * invokeSuspend launches StateCollectorCoroutine and PlayerStateCollector as children of the
 * scope. The body waits for neither and returns Unit at once, so cancelling the scope is what
 * stops both collectors.
 */
package app.course.content;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import net.ralterex.medad.lesson.VideoLessonContainerActivity;

public final class VideoLessonLaunchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final VideoLessonContainerActivity this$0;

    public VideoLessonLaunchContinuation(VideoLessonContainerActivity videoLessonContainerActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = videoLessonContainerActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        VideoLessonLaunchContinuation continuation2 = new VideoLessonLaunchContinuation(this.this$0, continuation);
        continuation2.L$0 = value;
        return continuation2;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        VideoLessonLaunchContinuation continuation = (VideoLessonLaunchContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before anything is launched.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // EmptyCoroutineContext adds nothing, so each child inherits the scope's dispatcher and
        // job; DEFAULT schedules it right away.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateCollectorCoroutine(this.this$0));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerStateCollector(this.this$0));
        return Unit.INSTANCE;
    }
}
