package app.auth;

import com.google.android.gms.internal.measurement.B1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that reports an incorrect code to the view model each time it is invoked with a
 * Unit.
 */
public final class JobStateCollector
        extends SuspendLambda
        implements Function2 {

    public final PhoneAuthViewModel this$0;

    public JobStateCollector(final PhoneAuthViewModel phoneAuthViewModel,
                             Continuation completion) {
        super(2, completion);
        this.this$0 = phoneAuthViewModel;
    }

    @Override
    public final Continuation create(Object obj,
                                     Continuation completion) {
        JobStateCollector collector;

        // The Unit argument is not kept, because the body ignores it.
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

        p1 = (Unit) p1;
        p2 = (Continuation) p2;
        result =
                ((JobStateCollector) create(
                        p1,
                        p2
                )).invokeSuspend(
                        Unit.INSTANCE
                );
        return (Object) result;
    }

    @Override
    public final Object invokeSuspend(
            final Object $result) {
        UiState.ShowError.IncorrectOtp incorrectOtp;

        CoroutineSingletons $coroutine_suspended =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        // Surfaces a failed resume result as an exception before sending anything.
        B1_2.X($result);
        incorrectOtp = UiState.ShowError.IncorrectOtp.INSTANCE;
        // Sends the same singleton error every time, so repeated triggers produce identical
        // events.
        this$0.sendEvent(incorrectOtp);
        return Unit.INSTANCE;
    }

}
