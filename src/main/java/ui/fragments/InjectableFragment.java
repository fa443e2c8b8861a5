/*
 * Adds Hilt injection to a binding fragment. A lazily built FragmentComponentManager supplies the
 * component, and the fragment's context and layout inflater are swapped for component-aware
 * wrappers. Both onAttach overloads share the injected flag, so the component lookup runs once.
 * Both also cast to ManageIntroductionLinkFragment, so only that subclass gets past its first
 * attach.
 */
package ui.fragments;

import app.core.BaseBindingFragment;

import app.component.ComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import net.ralterex.medad.course_management.introductionLinkManagement.ManageIntroductionLinkFragment;

public abstract class InjectableFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements ComponentManager {
    /**
     * Volatile so that the double-checked lock in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Set from the platform flag in ensureInjected. When true, getContext keeps returning the
     * existing wrapper even while there is no host context.
     */
    public boolean contextInjected = false;
    public boolean injected = false;

    @Override // fragment.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if a wrapper already exists for a different activity, since reusing it would keep
        // the old activity's context.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ManageIntroductionLinkFragment_GeneratedInjector injector = (ManageIntroductionLinkFragment_GeneratedInjector) generatedComponent();
        ManageIntroductionLinkFragment fragment = (ManageIntroductionLinkFragment) this;
        // only checks the component; no members are injected
        injector.getClass();
    }

    @Override // fragment.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ManageIntroductionLinkFragment_GeneratedInjector injector = (ManageIntroductionLinkFragment_GeneratedInjector) generatedComponent();
        ManageIntroductionLinkFragment fragment = (ManageIntroductionLinkFragment) this;
        // only checks the component; no members are injected
        injector.getClass();
    }

    @Override // fragment.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through the cloned inflater gives views the component-aware wrapper instead of
        // the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // app.component.ComponentManager
    public final Object generatedComponent() {
        // The unlocked check skips synchronization once the manager exists. The second check
        // inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // fragment.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureInjected() {
        if (this.contextWrapper == null) {
            // super.getContext is used because the overridden getContext calls back into this
            // method and would loop.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // fragment.Fragment
    public final Context getContext() {
        // Returns null only when there is no host context and the flag is off; otherwise the
        // wrapper is built on demand and returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureInjected();
        return this.contextWrapper;
    }
}
