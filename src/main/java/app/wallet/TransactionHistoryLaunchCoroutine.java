/*
 * Coroutine body for the transaction history fragment that, on each run, hands five jobs to
 * a8.z_2.t on the scope it was given: one each for history, filter, header and summary state and
 * for events. create builds a fresh instance holding the fragment and the scope value; invoke
 * calls create and then invokeSuspend on that new instance.
 */
package app.wallet;

import com.google.android.gms.internal.measurement.B1_2;

import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment;

public final class TransactionHistoryLaunchCoroutine extends H7.j implements P7.p_2 {
    public Object scope;
    public final TransactionHistoryFragment fragment;

    public TransactionHistoryLaunchCoroutine(TransactionHistoryFragment fragment, F7.c_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final F7.c_2 create(Object value, F7.c_2 continuation) {
        // A new instance per call keeps each run's stored scope separate from any other run.
        TransactionHistoryLaunchCoroutine launchCoroutine = new TransactionHistoryLaunchCoroutine(this.fragment, continuation);
        launchCoroutine.scope = value;
        return launchCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TransactionHistoryLaunchCoroutine launchCoroutine = (TransactionHistoryLaunchCoroutine) create((a8.x_2) scope, (F7.c_2) completion);
        B7.z_2 unit = B7.z_2.a;
        launchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        B1_2.X(result);
        a8.x_2 coroutineScope = (a8.x_2) this.scope;
        TransactionHistoryFragment transactionHistoryFragment = this.fragment;
        // Every job is built with the same fragment and a null second argument, and all five
        // receive the same scope.
        a8.z_2.t(coroutineScope, null, null, new ObserveHistoryStateJob(transactionHistoryFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new ObserveFilterStateJob(transactionHistoryFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new ObserveHeaderStateJob(transactionHistoryFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new ObserveSummaryStateJob(transactionHistoryFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new ObserveEventsJob(transactionHistoryFragment, null), 3);
        return B7.z_2.a;
    }
}
