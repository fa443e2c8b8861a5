package app.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.BaseBindingFragment;

import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment;

import rb.c0_2;

/**
 * Hilt-style base for the transaction history fragment: wraps the context, creates the component
 * once and injects on first attach.
 */
public abstract class TransactionHistoryFragmentBase<VB extends r2.a_2> extends BaseBindingFragment<VB> implements X6.b_2 {
    public V6.j componentManager;
    public boolean injected;
    public volatile V6.f_2 componentManagerLazy;
    public final Object componentLock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final void onAttach(Activity activity) {
        this.Z = true;
        // A retained fragment reattached to a different activity would keep stale bindings, so
        // this check fails in that case.
        O7.a_2.e(this.componentManager == null || V6.f_2.b(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // injectedFlag makes injection run once even though both onAttach overloads may be called.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            TransactionHistoryInjector ui = (TransactionHistoryInjector) d();
            TransactionHistoryFragment transactionHistoryFragment = (TransactionHistoryFragment) this;
            ui.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            TransactionHistoryInjector ui = (TransactionHistoryInjector) d();
            TransactionHistoryFragment transactionHistoryFragment = (TransactionHistoryFragment) this;
            ui.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflaters get the wrapped context so views inflated here can reach the fragment's
        // component.
        return inflater.cloneInContext(new V6.j(inflater, this));
    }

    @Override
    public final Object d() {
        // Double-checked locking; componentManagerLazy is volatile so a fully built instance is
        // seen by other threads.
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
        // The wrapping context is created only once; later calls reuse it.
        if (this.componentManager == null) {
            this.componentManager = new V6.j(super.getContext(), this);
            this.injected = Ra.d_2.y(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach instead of building a wrapper around a missing base context.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        inject();
        return this.componentManager;
    }
}
