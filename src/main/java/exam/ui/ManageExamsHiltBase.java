/*
 * Hilt base for the manage exams fragment, built the same way as the exam users base. It wraps the
 * host context in a component context, runs a one-time component setup on attach, and routes
 * inflation and default view model creation through Hilt. ensureComponentContext creates the
 * wrapper lazily, and getContext and the inflater reuse it. The lazily created
 * FragmentComponentManager serves the setup step and all component lookups.
 */
package exam.ui;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.component.ComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import app.core.BaseBindingFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;


import net.ralterex.medad.course_management.examsManagement.ManageExamsFragment;


public abstract class ManageExamsHiltBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements ComponentManager {

    /**
     * Set once by ensureComponentContext and never cleared in this class.
     */
    public ContextWrapper componentContext;

    public boolean contextInitialized;

    /** {@inheritDoc} */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper ensureContext = componentContext;
        // Fails if an existing wrapper belongs to a different activity, meaning one instance is
        // being attached to a second host.
        Preconditions.checkState(ensureContext == null || FragmentComponentManager.findActivity(ensureContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // A single attach can pass through both onAttach overloads; the injected flag makes the
        // setup below run only the first time.
        if (!injected) {
            injected = true;
            Object fragment = this.generatedComponent();
            // The cast means only ManageExamsFragment may extend this base; any other subclass
            // throws ClassCastException here on first attach.
            ManageExamsFragment fragment2 = (ManageExamsFragment) this;
            fragment.getClass();
        }
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captures whether Hilt's getContext fix is disabled, which getContext uses once the
            // host context is gone.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** {@inheritDoc} */
    @Override
    public final Context getContext() {
        // When the host context is missing, before attach or after detach, this returns null
        // unless the fix is disabled, in which case the earlier wrapper is still returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /** {@inheritDoc} */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            Object fragment = this.generatedComponent();
            ManageExamsFragment fragment2 = (ManageExamsFragment) this;
            fragment.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the component wrapper as their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: the manager is created at most once even if
        // generatedComponent() races across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models for this fragment are built through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
