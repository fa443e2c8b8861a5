/*
 * Coroutine body that, run in a CoroutineScope, launches two child coroutines for a
 * PhoneAuthFragment: one for the flow collector and one for the effect collector. invoke sends the
 * scope through create, which stores it in the scope field of a fresh instance. invokeSuspend then
 * starts both children in that scope and returns Unit without waiting for them. Cancelling the
 * scope cancels both.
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

import net.ralterex.medad.auth.PhoneAuthFragment;

public final class PhoneAuthFragmentCollector
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * The fragment passed to both collectors; create carries it into each new instance.
     */
    public final PhoneAuthFragment fragment;

    public PhoneAuthFragmentCollector(PhoneAuthFragment fragment,
                                      Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj,
                                     Continuation completion) {
        PhoneAuthFragmentCollector collector;

        collector = new PhoneAuthFragmentCollector(
                fragment,
                completion
        );
        // invokeSuspend reads the scope from this field, so running an instance that did not come
        // from create leaves it without one.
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
                ((PhoneAuthFragmentCollector) create(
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
        CoroutineSingletons $coroutine_suspended;
        CoroutineScope scope;

        $coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before anything is launched.
        ResultKt.throwOnFailure(
                $result
        );
        scope = (CoroutineScope) this.scope;
        // Each child receives its own launched scope s, not the outer one, so work the collector
        // starts from s is a child of that launch. Both children start with default settings and
        // run side by side.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> PhoneAuthFlowCollectorKt.PhoneAuthFlowCollector((CoroutineScope) s, fragment, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> PhoneAuthEffectCollectorKt.PhoneAuthEffectCollector((CoroutineScope) s, fragment, c));
        return Unit.INSTANCE;
    }

    /**
     * The CoroutineScope handed to create, stored as Object.
     */
    public Object scope;
}
