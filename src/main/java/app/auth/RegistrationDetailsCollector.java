/*
 * Coroutine body that, run in a CoroutineScope, launches two concurrent child coroutines for a
 * RegistrationDetailsFragment: a flow collector and an effect collector. invoke hands the scope to
 * create, which copies it into the scope field of a fresh instance. invokeSuspend launches both
 * children into that scope and returns Unit immediately, so the caller does not wait for them.
 * Both children end when the scope is cancelled.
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

import net.ralterex.medad.auth.RegistrationDetailsFragment;

public final class RegistrationDetailsCollector
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * The fragment given to both collectors; create copies it into each new instance.
     */
    public final RegistrationDetailsFragment fragment;

    public RegistrationDetailsCollector(RegistrationDetailsFragment fragment,
                                        Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj,
                                     Continuation completion) {
        RegistrationDetailsCollector collector;

        collector = new RegistrationDetailsCollector(
                fragment,
                completion
        );
        // invokeSuspend reads the scope only from this field, so create must run before
        // invokeSuspend.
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
                ((RegistrationDetailsCollector) create(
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
        // A failure Result is rethrown before either child is launched.
        ResultKt.throwOnFailure($result);
        scope = (CoroutineScope) this.scope;
        // Each collector receives its child's own scope s. They are started in order but run
        // concurrently.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> RegistrationFlowCollectorKt.RegistrationFlowCollector((CoroutineScope) s, fragment, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> RegistrationEffectCollectorKt.RegistrationEffectCollector((CoroutineScope) s, fragment, c));
        return Unit.INSTANCE;
    }

    /**
     * The CoroutineScope given to create, stored as Object.
     */
    public Object scope;
}
