/*
 * Coroutine body bound to a PhoneAuthViewModel that posts PhoneSubmittedEvent.INSTANCE through
 * sendEvent and then finishes. invoke builds a fresh instance with create and runs invokeSuspend
 * directly with Unit, so each call does its work on a new object. The body has no suspension point
 * and always returns Unit, never the suspended marker.
 */
package app.auth;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that tells the phone screen the code was sent, each time it is invoked with the
 * send-otp result.
 */
public final class JobStateCollector
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * The view model that receives the event; create copies it into each fresh instance.
     */
    public final PhoneAuthViewModel this$0;

    public JobStateCollector(final PhoneAuthViewModel phoneAuthViewModel,
                             Continuation completion) {
        // Arity 2 matches Function2. completion is the caller's continuation that receives the
        // result.
        super(2, completion);
        this.this$0 = phoneAuthViewModel;
    }

    /**
     * The first argument is ignored; only the view model and the completion carry over to the new
     * instance.
     */
    @Override
    public final Continuation create(Object obj,
                                     Continuation completion) {
        JobStateCollector collector;

        collector = new JobStateCollector(
                this$0,
                completion
        );
        return collector;
    }

    @Override
    public final Object invoke(Object p1,
                               Object p2) {
        Object result;

        p2 = (Continuation) p2;
        result =
                ((JobStateCollector) create(
                        p1,
                        (Continuation) p2
                )).invokeSuspend(
                        Unit.INSTANCE
                );
        return (Object) result;
    }

    @Override
    public final Object invokeSuspend(
            final Object $result) {
        CoroutineSingletons $coroutine_suspended =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure Result passed in is rethrown here, before any event is sent.
        ResultKt.throwOnFailure($result);
        // Sends the same singleton event every time, so repeated triggers produce identical
        // events.
        this$0.sendEvent(PhoneSubmittedEvent.INSTANCE);
        return Unit.INSTANCE;
    }

}
