package app.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.BaseBindingFragment;
import app.compat.MiscUtils;

import net.ralterex.medad.my_danees.wallet.WalletFragment;

import rb.c0_2;

/**
 * Wallet counterpart of TransactionHistoryFragmentBase, with the same attach, inflater and
 * component rules.
 */
public abstract class WalletFragmentBase<VB extends r2.a_2> extends BaseBindingFragment<VB> implements X6.b_2 {
    public V6.j componentManager;
    public boolean injected;
    public volatile V6.f_2 componentManagerLazy;
    public final Object componentLock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final void onAttach(Activity activity) {
        this.Z = true;
        // Reattaching to another activity fails here because the injected state belongs to the
        // first one.
        O7.a_2.e(this.componentManager == null || V6.f_2.b(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            WalletInjector injector = (WalletInjector) d();
            WalletFragment walletFragment = (WalletFragment) this;
            injector.getClass();
            // The adapter is assigned directly during first injection; a second attach never
            // replaces it.
            walletFragment.balanceAdapter = new MiscUtils();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            WalletInjector injector = (WalletInjector) d();
            WalletFragment walletFragment = (WalletFragment) this;
            injector.getClass();
            // Same as the Activity overload; whichever runs first does the injection.
            walletFragment.balanceAdapter = new MiscUtils();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new V6.j(inflater, this));
    }

    @Override
    public final Object d() {
        // Double-checked locking; the volatile field makes the lazily built manager visible across
        // threads.
        if (this.componentManagerLazy == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerLazy == null) {
                    this.componentManagerLazy = new V6.f_2(this);
                }
            }
        }
        return this.componentManagerLazy.d();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c0_2.o(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (this.componentManager == null) {
            this.componentManager = new V6.j(super.getContext(), this);
            this.injected = Ra.d_2.y(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, getContext stays null instead of returning a wrapper with no base.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        inject();
        return this.componentManager;
    }
}
