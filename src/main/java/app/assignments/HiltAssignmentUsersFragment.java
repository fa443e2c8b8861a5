/*
 * Hilt base class for AssignmentUsersFragment. It builds a FragmentComponentManager lazily, wraps
 * the fragment's context so lookups go through the component, and injects once when the fragment
 * attaches. Each onAttach overload calls ensureComponentManager before inject, so the wrapper
 * exists before the component is cast. getContext and onGetLayoutInflater then hand out
 * component-aware contexts. View models come from Hilt's default factory wrapped around the
 * superclass factory.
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

import net.ralterex.medad.course_management.assignmentsManagement.AssignmentUsersFragment;

public abstract class HiltAssignmentUsersFragment<vB extends ViewBinding> extends BaseBindingFragment<vB> implements ComponentManager {
    /**
     * Set from the flag only when the wrapper is first built; until then it is false, so
     * getContext returns null before attach.
     */
    public boolean disableGetContext;
    /**
     * Guards inject() so that when both onAttach overloads fire, injection runs only once.
     */
    public boolean injected = false;

    /**
     * Volatile, so the double-checked lazy init in generatedComponent() never hands another thread
     * a half-built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast throws if the generated component does not implement AssignmentDetailFragmentInjector.
            AssignmentDetailFragmentInjector courseType = ((AssignmentDetailFragmentInjector) generatedComponent());
            AssignmentUsersFragment fragment = ((AssignmentUsersFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void ensureComponentManager() {
        // The wrapper is built once; later calls keep the first one, which is why
        // onAttach(Activity) checks that the activity has not changed.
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
        // Cloning the inflater onto a component wrapper gives views inflated for this fragment the
        // Hilt-aware context.
        return layoutInflaterInternal.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterInternal, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails when a wrapper already exists for a different activity, meaning this fragment
        // instance was kept across activities.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the superclass factory, so view models without Hilt bindings
        // still get created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
