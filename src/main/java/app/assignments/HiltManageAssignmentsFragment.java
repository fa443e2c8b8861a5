/*
 * Lazily creates a FragmentComponentManager and builds one context wrapper per fragment instance.
 * Each onAttach runs injection once through the generated component. getContext, the layout
 * inflater and the view-model factory all route through that component. On attach, the wrapper
 * must be built before inject, which casts the component to AssignmentsFragmentInjector.
 */
package app.assignments;

import app.core.BaseBindingFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.component.ComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import net.ralterex.medad.course_management.assignmentsManagement.ManageAssignmentsFragment;

/**
 * Base for the manage-assignments screen; identical wiring to the users fragment but injects
 * through AssignmentsFragmentInjector.
 */
public abstract class HiltManageAssignmentsFragment<vB extends ViewBinding> extends BaseBindingFragment<vB> implements ComponentManager {
    /**
     * Filled in on the first ensureComponentManager call; until then it stays false, so getContext
     * yields null while the base context is null.
     */
    public boolean disableGetContext;
    /**
     * Keeps a second onAttach call from injecting again.
     */
    public boolean injected = false;

    /**
     * Volatile because generatedComponent() reads it outside the lock in its double-checked init.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast throws if the generated component does not implement AssignmentsFragmentInjector.
            AssignmentsFragmentInjector instructorCreator = ((AssignmentsFragmentInjector) generatedComponent());
            ManageAssignmentsFragment fragment = ((ManageAssignmentsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                // The null check is repeated under componentLock so concurrent first calls create
                // only one manager.
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void ensureComponentManager() {
        // A non-null wrapper is never replaced, so a fragment attached to a new activity keeps its
        // old wrapper unless onAttach(Activity) rejects it first.
        if (componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context, only hand out the wrapper when the fix is disabled.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    public ContextWrapper componentContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterInternal = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a clone bound to the component wrapper, so inflated views resolve
        // through this fragment's component.
        return layoutInflaterInternal.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterInternal, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Rejects a re-attach to a different activity once a wrapper exists; the first attach
        // passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory sits in front of the superclass factory, which handles view models Hilt
        // does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
