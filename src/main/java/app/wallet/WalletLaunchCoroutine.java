/*
 * Coroutine body for the wallet fragment that, on each run, hands three pieces of work to a8.z_2.t
 * on the given scope: a lambda calling WalletStateLoaderKt.loadWalletState, a WalletCollectJob and
 * a WalletFlowCollector, all bound to the same fragment. create builds a fresh instance holding
 * the scope value, and invoke calls create and then invokeSuspend.
 */
package app.wallet;

import com.google.android.gms.internal.measurement.B1_2;

import net.ralterex.medad.my_danees.wallet.WalletFragment;

public final class WalletLaunchCoroutine extends H7.j implements P7.p_2 {
    public Object scope;
    public final WalletFragment fragment;

    public WalletLaunchCoroutine(WalletFragment fragment, F7.c_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final F7.c_2 create(Object value, F7.c_2 continuation) {
        WalletLaunchCoroutine launchCoroutine = new WalletLaunchCoroutine(this.fragment, continuation);
        launchCoroutine.scope = value;
        return launchCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        WalletLaunchCoroutine launchCoroutine = (WalletLaunchCoroutine) create((a8.x_2) scope, (F7.c_2) completion);
        B7.z_2 unit = B7.z_2.a;
        launchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        B1_2.X(result);
        a8.x_2 coroutineScope = (a8.x_2) this.scope;
        WalletFragment walletFragment = this.fragment;
        // The lambda casts its continuation before passing it to loadWalletState, so it must be an
        // F7.c_2.
        a8.z_2.t(coroutineScope, null, null, (scope, continuation) -> WalletStateLoaderKt.loadWalletState(walletFragment, (F7.c_2) continuation), 3);
        a8.z_2.t(coroutineScope, null, null, new WalletCollectJob(walletFragment), 3);
        a8.z_2.t(coroutineScope, null, null, new WalletFlowCollector(walletFragment), 3);
        return B7.z_2.a;
    }
}
