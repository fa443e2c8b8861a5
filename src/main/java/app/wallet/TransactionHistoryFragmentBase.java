/*
 * Sets up Hilt injection for the transaction history fragment: it wraps the host context, builds
 * the fragment component lazily and supplies a Hilt view-model factory. Both onAttach overloads
 * run inject() to create the context wrapper and then, once per instance, fetch the component as a
 * TransactionHistoryInjector. getContext and onGetLayoutInflater both hand out the wrapper-based
 * context, so views and lookups made through the fragment see it.
 */
package app.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.BaseBindingFragment;

import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import androidx.viewbinding.ViewBinding;

public abstract class TransactionHistoryFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    public boolean injected;
    public volatile FragmentComponentManager componentManagerLazy;
    public final Object componentLock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach is allowed only to the activity the existing wrapper was built on; any other
        // activity fails with IllegalStateException carrying this message.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // injectedFlag limits the component fetch to once per instance, however many times either
        // overload runs.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            TransactionHistoryInjector ui = (TransactionHistoryInjector) generatedComponent();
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
            TransactionHistoryInjector ui = (TransactionHistoryInjector) generatedComponent();
            TransactionHistoryFragment transactionHistoryFragment = (TransactionHistoryFragment) this;
            ui.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field is read outside the lock, and the second
        // check inside componentLock keeps two threads from each building a
        // FragmentComponentManager.
        if (this.componentManagerLazy == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerLazy == null) {
                    this.componentManagerLazy = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerLazy.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // The wrapper is built only on the first call; later calls keep it, which is why a
        // re-attach must use the same activity.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no base context and the flag stored by inject()
        // is false; otherwise it ensures the wrapper exists and returns it in place of the base
        // context.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        inject();
        return this.componentManager;
    }
}
