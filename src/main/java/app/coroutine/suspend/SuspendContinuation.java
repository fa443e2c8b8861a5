/*
 * Continuation whose invokeSuspend passes the incoming result to B1_2.X and then returns that same
 * result unchanged.
 */
package app.coroutine.suspend;

import H7.h_2;

import com.google.android.gms.internal.measurement.B1_2;

public final class SuspendContinuation extends h_2 {


    @Override
    public final Object invokeSuspend(Object result) {

        B1_2.X(result);

        return result;
    }

    public SuspendContinuation(F7.c_2 completion) {
        super(completion);
    }
}
