/*
 * Starts the PrivoNoFragment screen's ten observer jobs in whatever CoroutineScope it is invoked
 * with. create makes a copy and keeps that scope in the scope field, and invokeSuspend launches
 * every job there, then returns Unit at once without waiting for any of them. Because each is
 * launched into that scope, all are its children and are cancelled when it is cancelled.
 */
package app.privono;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend lambda that starts all observers of {@link PrivoNoFragment} in the given scope.
 */
public final class PrivoNoStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PrivoNoFragment this$0;

    public PrivoNoStartLambda(PrivoNoFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PrivoNoStartLambda privoNoStartLambda = new PrivoNoStartLambda(this.this$0, continuation);
        privoNoStartLambda.scope = obj;
        return privoNoStartLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Throws ClassCastException unless the first argument is a CoroutineScope, which create
        // then stores.
        PrivoNoStartLambda lambda = (PrivoNoStartLambda) create(
                (CoroutineScope) coroutineScope,
                (Continuation) continuation
        );
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is rethrown before any job is launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope s = (CoroutineScope) this.scope;
        // Each launch adds an empty context, so the job runs in the scope's own context, and uses
        // default start, so it is scheduled at once; none of these calls waits for an earlier job.
        // Each job receives the fragment and a null completion.
        BuildersKt.launch(s, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstituteUriObserverJob(this.this$0, null));
        BuildersKt.launch(s, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsStateObserverJob(this.this$0, null));
        BuildersKt.launch(s, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShimmerStateObserverJob(this.this$0, null));
        BuildersKt.launch(s, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentStateObserverJob(this.this$0, null));
        BuildersKt.launch(s, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TeacherListObserverJob(this.this$0, null));
        BuildersKt.launch(s, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TeachersAdapterObserverJob(this.this$0, null));
        BuildersKt.launch(s, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitButtonObserverJob(this.this$0, null));
        BuildersKt.launch(s, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CourseImageObserverJob(this.this$0, null));
        BuildersKt.launch(s, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TeacherUriObserverJob(this.this$0, null));
        BuildersKt.launch(s, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TeacherFlowCollectorJob(this.this$0, null));
        return Unit.INSTANCE;
    }
}
