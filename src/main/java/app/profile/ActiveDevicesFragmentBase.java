/*
 * Connects the active-devices fragment to Hilt. It builds the fragment component on first request
 * and wraps the fragment's context and layout inflater so views and view models see that
 * component. It also marks injection as done on the first attach. Both onAttach overloads run
 * ensureContext before that step, and getContext hands out the wrapper rather than the raw host
 * context.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.core.BaseBindingFragment;

import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment;

public abstract class ActiveDevicesFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Result of the Hilt flag check in ensureContext; when true, getContext keeps returning the
     * wrapper even after the host context is gone.
     */
    public boolean hasContext;
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Set on the first attach, so a later attach does not run the injection step again.
     */
    public boolean injected;

    public ActiveDevicesFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; attaching to a
        // different one fails here with the given message.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((ActiveDevicesComponent)this.generatedComponent()).getClass();
            ActiveDevicesFragment activeDevicesFragment = (ActiveDevicesFragment)this;
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((ActiveDevicesComponent)this.generatedComponent()).getClass();
            ActiveDevicesFragment activeDevicesFragment = (ActiveDevicesFragment)this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflater clone bound to the Hilt context wrapper, so views inflated through it see the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: only the first caller builds the manager under componentLock, and later
        // calls skip the lock.
        if (this.componentManager == null) {
            Object onGetLayoutInflater = this.componentLock;
            synchronized (onGetLayoutInflater) {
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

    /**
     * Builds the wrapper once, from the host context at that moment; later calls leave it as it
     * is.
     */
    public final void ensureContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the flag check gave false; otherwise
        // it returns the wrapper, built here if needed.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }
}
