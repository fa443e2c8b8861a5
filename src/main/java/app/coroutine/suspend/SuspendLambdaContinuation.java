/*
 * Continuation that passes a completion and a lambda to its superclass constructor; invokeSuspend
 * hands the result to B1_2.X and returns it unchanged.
 */
package app.coroutine.suspend;

import F7.h_2;

import com.google.android.gms.internal.measurement.B1_2;

public final class SuspendLambdaContinuation extends H7.c_2 {


    @Override
    public final Object invokeSuspend(Object result) {

        B1_2.X(result);

        return result;
    }

    public SuspendLambdaContinuation(F7.c_2 completion, h_2 lambda) {
        super(completion, lambda);
    }
}
