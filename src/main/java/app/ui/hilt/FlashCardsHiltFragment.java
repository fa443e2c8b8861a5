/*
 * Base fragment for a flash-card screen that hooks Hilt into its lifecycle: a single
 * FragmentComponentManager, created lazily in generatedComponent, supplies the component, and
 * injectIfNeeded wraps the host context once so that getContext and the inflater from
 * onGetLayoutInflater resolve through it. Each onAttach overload ensures the wrapper exists and,
 * on the first attach only, sets injected and fetches the component as a ScopedComponent.
 * getDefaultViewModelProviderFactory hands the superclass factory to Hilt's fragment factory.
 */
package app.ui.hilt;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import app.di3.ScopedComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.viewbinding.ViewBinding;
import app.core.BaseBindingFragment;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;


import net.ralterex.medad.flashcards.FlashCardsFragment;


public abstract class FlashCardsHiltFragment<vB extends ViewBinding> extends BaseBindingFragment<vB> implements GeneratedComponentManager<Object> {
    
    public ContextWrapper componentContext;
    public boolean contextPending;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set on the first attach and never cleared, so a later reattach skips the component fetch.
     */
    public boolean injected = false;

    public FlashCardsHiltFragment() {

    }

    @Override
    public final void onAttach(Activity activity) {
        // The attached flag (set by super.onAttach) is set before the context check, so it stays
        // set even when the check fails.
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when a wrapper already exists for a different activity; a first attach, with
        // componentContext still null, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((ScopedComponent) generatedComponent()).getClass();
            FlashCardsFragment fragment = (FlashCardsFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((ScopedComponent) generatedComponent()).getClass();
            FlashCardsFragment fragment = (FlashCardsFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a component-aware wrapper of the inflater's own context, so views
        // inflated for this fragment can reach the same component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so that two threads racing past the outer check
                // create only one manager.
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
            contextPending = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null is returned only when the fragment has no host context and contextPending is false;
        // otherwise the wrapper is built if missing and returned.
        if (super.getContext() == null && !contextPending) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }
}
