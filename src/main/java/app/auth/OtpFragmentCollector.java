/*
 * Coroutine body that, when run in a CoroutineScope, starts six child coroutines watching an
 * OtpFragment. They cover OTP state, timer, errors, loading, navigation and resend state. invoke
 * passes the scope to create, which stores it in the scope field of a fresh instance.
 * invokeSuspend then launches each observer into that scope and returns Unit at once, without
 * waiting for them. The children belong to that scope, so cancelling the scope cancels all six.
 */
package app.auth;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.ralterex.medad.auth.OtpFragment;

public final class OtpFragmentCollector
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * Shared by all six observers; create passes it into each new instance.
     */
    public final OtpFragment fragment;

    public OtpFragmentCollector(OtpFragment fragment,
                                Continuation completion) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj,
                                     Continuation completion) {
        OtpFragmentCollector collector;

        collector = new OtpFragmentCollector(
                fragment,
                completion
        );
        // invokeSuspend reads the scope back from this field, so an instance must come from create
        // before it runs.
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object p1,
                               Object p2) {
        Object result;

        p1 = (CoroutineScope) p1;
        p2 = (Continuation) p2;
        result =
                ((OtpFragmentCollector) create(
                        p1,
                        (Continuation) p2
                ))
                        .invokeSuspend(Unit.INSTANCE);
        return (Object) result;
    }

    @Override
    public final Object invokeSuspend(
            final Object $result) {
        CoroutineSingletons $coroutine_suspended;
        CoroutineScope scope;

        $coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure Result is rethrown before any observer is launched.
        ResultKt.throwOnFailure($result);
        scope = (CoroutineScope) this.scope;
        // Each launch adds no extra context and starts with CoroutineStart.DEFAULT. The observers
        // are started in this order but then run concurrently, and none waits for another.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> ObserveOtpStateContinuationKt.observeOtpState(fragment, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> ObserveTimerStateContinuationKt.observeTimerState(fragment, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> ObserveErrorStateContinuationKt.observeErrorState(fragment, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> ObserveLoadingStateContinuationKt.observeLoadingState(fragment, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> ObserveNavigationContinuationKt.observeNavigation(fragment, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> ObserveResendStateContinuationKt.observeResendState(fragment, c));
        return Unit.INSTANCE;
    }

    /**
     * Holds the CoroutineScope given to create, typed as Object.
     */
    public Object scope;
}
