/*
 * Suspend block that, given a coroutine scope, starts one child coroutine in it that runs
 * HomeEventsCollector for the fragment. It returns as soon as the child is launched and does not
 * wait for it to finish.
 */
package app.course.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import net.ralterex.medad.home.HomeFragment;

public final class InitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The coroutine scope this block runs in.
    public Object flowValue;
    public final HomeFragment fragment;

    public InitCoroutine(HomeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    public final Continuation create(Object value, Continuation continuation) {
        InitCoroutine coroutine = new InitCoroutine(this.fragment, continuation);
        // The scope passed to invoke arrives here as value and is kept so invokeSuspend can launch
        // into it.
        coroutine.flowValue = value;
        return coroutine;
    }

    public final Object invoke(Object argument, Object continuation) {
        return ((InitCoroutine) create((CoroutineScope) argument, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Default start and no added context, so the collector takes the scope's dispatcher and is
        // cancelled when that scope is cancelled.
        BuildersKt.launch((CoroutineScope) flowValue, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new HomeEventsCollector(fragment).invoke(c));
        return Unit.INSTANCE;
    }
}
