/*
 * Sets up Hilt injection for the wallet fragment: it wraps the host context, builds the fragment
 * component lazily and supplies a Hilt view-model factory and inflater. On the first attach it
 * fetches the component as a WalletInjector and gives the fragment a new MiscUtils as its
 * balanceAdapter. getContext and onGetLayoutInflater both hand out the wrapper-based context.
 */
package app.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.BaseBindingFragment;
import app.compat.appkinds.MiscUtils;

import net.ralterex.medad.my_danees.wallet.WalletFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import androidx.viewbinding.ViewBinding;

public abstract class WalletFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    public boolean injected;
    public volatile FragmentComponentManager componentManagerLazy;
    public final Object componentLock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach is allowed only to the activity the existing wrapper was built on; any other
        // activity fails with IllegalStateException.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // The flag makes the adapter assignment happen once per instance, so a later attach
        // through either overload keeps the existing balanceAdapter.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            WalletInjector injector = (WalletInjector) generatedComponent();
            WalletFragment walletFragment = (WalletFragment) this;
            injector.getClass();
            walletFragment.balanceAdapter = new MiscUtils();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            WalletInjector injector = (WalletInjector) generatedComponent();
            WalletFragment walletFragment = (WalletFragment) this;
            injector.getClass();
            walletFragment.balanceAdapter = new MiscUtils();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper context makes views inflated by this fragment see
        // the wrapped context, not the bare host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field keeps two threads from each building a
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
        // Only the first call builds the wrapper; later calls reuse it.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the stored flag is false; otherwise
        // it returns the wrapper.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        inject();
        return this.componentManager;
    }
}
