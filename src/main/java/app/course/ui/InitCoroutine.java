package app.course.ui;

import com.google.android.gms.internal.measurement.B1_2;
import continuation.Continuation;
import lambda.SuspendLambda;
import coroutines.Builders;
import coroutines.CoroutineScope;
import functions.Function2;
import app.coroutine.suspend.CoroutineSingletons;
import unit.Unit;

import net.ralterex.medad.home.HomeFragment;

public final class InitCoroutine extends SuspendLambda implements Function2 {
    // The coroutine scope this block runs in.
    public Object flowValue;
    public final HomeFragment fragment;

    public InitCoroutine(HomeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    public final Continuation create(Object value, Continuation continuation) {
        InitCoroutine coroutine = new InitCoroutine(this.fragment, continuation);
        coroutine.flowValue = value;
        return coroutine;
    }

    public final Object invoke(Object argument, Object continuation) {
        return ((InitCoroutine) create((CoroutineScope) argument, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Returns at once; the collector runs in its own child coroutine within the same scope.
     */
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X(result);
        // Argument 3 is the default mask, so context and start mode keep their defaults.
        Builders.launch((CoroutineScope) flowValue, null, null, new HomeEventsCollector(fragment, null), 3);
        return Unit.INSTANCE;
    }
}
