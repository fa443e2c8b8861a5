/*
 * Base fragment that ties a view-binding fragment to Hilt: it creates a FragmentComponentManager
 * lazily, wraps the fragment's context in a Hilt context wrapper built by initializeContext,
 * clones every layout inflater into that wrapper and routes the default view model factory through
 * DefaultViewModelFactories. The first attach casts the generated component to
 * CourseContentFragmentInjector and this fragment to CourseContentFragment, so a fragment of any
 * other type fails there with ClassCastException.
 */
package app.course.content;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.component.ComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;


import app.core.BaseBindingFragment;

public abstract class HiltCourseContentFragment<vB extends ViewBinding> extends BaseBindingFragment<vB> implements ComponentManager {
    /**
     * Volatile so that a thread reading it without the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Copied from FragmentGetContextFix; when true, getContext keeps returning the wrapper after
     * the fragment loses its base context.
     */
    public boolean contextRetrieved;
    public ContextWrapper hiltContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.hiltContext;
        // A second attach passes only for the same activity the existing wrapper belongs to; any
        // other activity fails this check.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        // The injected flag keeps the cast step to one run even if both onAttach overloads are
        // called for the same fragment.
        if (!this.injected) {
            this.injected = true;
            CourseContentFragmentInjector fragmentComponent = (CourseContentFragmentInjector) generatedComponent();
            CourseContentFragment fragment = (CourseContentFragment) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            CourseContentFragmentInjector fragmentComponent = (CourseContentFragmentInjector) generatedComponent();
            CourseContentFragment fragment = (CourseContentFragment) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloned in the Hilt wrapper so views inflated for this fragment receive the wrapped
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Creates the component manager once, with double-checked locking.
    @Override
    public final Object generatedComponent() {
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

    public final void initializeContext() {
        if (this.hiltContext == null) {
            Context context = super.getContext();
            this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
            this.contextRetrieved = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, or after detach with the fix enabled, there is no base context
        // and null is returned.
        if (super.getContext() == null && !this.contextRetrieved) {
            return null;
        }
        initializeContext();
        return this.hiltContext;
    }
}
