/*
 * Base fragment that routes a ticket screen's context, layout inflater and default ViewModel
 * factory through a lazily built Hilt fragment component. generatedComponent creates one
 * FragmentComponentManager under a lock and reuses it, and injectIfNeeded builds the wrapped
 * context the first time it is needed. Both onAttach overloads call injectIfNeeded and then use
 * the injected flag so that the component fetch runs once per instance. getContext returns the
 * wrapped context, or null when the host context is gone and contextPending is false.
 */
package Ga;

import app.core.BaseBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.ticket.TicketsFragment;


public abstract class TicketsHiltFragment<vB extends ViewBinding> extends BaseBindingFragment<vB> implements GeneratedComponentManager<Object> {

    /**
     * Created only in injectIfNeeded, from the host context, and never reset to null by this
     * class.
     */
    public ContextWrapper componentContext;
    public boolean contextPending;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public TicketsHiltFragment() {
        super();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A repeat attach is accepted only when it comes from the same activity the existing
        // wrapper resolves to; otherwise checkState throws with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((TicketsFragmentComponent) generatedComponent()).getClass();
            TicketsFragment fragment = (TicketsFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((TicketsFragmentComponent) generatedComponent()).getClass();
            TicketsFragment fragment = (TicketsFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets this unlocked check see a manager
        // published by another thread, and the second check under componentLock stops two threads
        // from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True when the get-context fix is disabled, which makes getContext keep returning the
            // wrapper even after super.getContext() becomes null.
            contextPending = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextPending) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }
}
