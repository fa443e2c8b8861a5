/*
 * Connects UserExamAssignmentsFragment to Hilt. It lazily creates one FragmentComponentManager,
 * wraps the fragment's Context and LayoutInflater in Hilt's context wrapper, and routes default
 * ViewModel creation through Hilt's factory. Each onAttach makes sure the wrapper exists, then
 * looks up the generated component on the first attach only. The Activity overload also checks
 * that the fragment is not re-attached to another activity, since the wrapper is built once and
 * kept.
 */
package app.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.BaseBindingFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import net.ralterex.medad.course_management.usersManagement.UserExamAssignmentsFragment;
import androidx.viewbinding.ViewBinding;

public abstract class HiltUserExamAssignmentsFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManagerHolder {

    /**
     * The Context wrapper handed out by getContext, built once by ensureComponentManager. The
     * FragmentComponentManager is componentCache.
     */
    public ContextWrapper componentManager;
    /**
     * From FragmentGetContextFix. True keeps getContext returning the wrapper once the host
     * context is gone.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock;
    /**
     * Guards the component lookup in onAttach, so it runs on the first attach only.
     */
    public boolean injected;

    public HiltUserExamAssignmentsFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // Attaching to a second activity throws here, because the kept wrapper still points at the
        // first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if(!injected) {
            injected = true;
            HiltUserExamAssignmentsComponent component = (HiltUserExamAssignmentsComponent) generatedComponent();
            UserExamAssignmentsFragment fragment = (UserExamAssignmentsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if(!injected) {
            injected = true;
            HiltUserExamAssignmentsComponent component = (HiltUserExamAssignmentsComponent) generatedComponent();
            UserExamAssignmentsFragment fragment = (UserExamAssignmentsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives this fragment's views the Hilt wrapper as their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() creates the manager on first use.
        this.generatedComponent();
        return this.componentCache;
    }

    @Override
    public final Object generatedComponent() {
        // A lock-free check first, then a second check under componentLock, so at most one
        // FragmentComponentManager is created.
        if(componentCache == null) {
            Object obj = (Object)componentLock;
            synchronized(obj) {
                if(componentCache == null) {
                    componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentCache.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default ViewModel requests go through Hilt's factory, which falls back to the wrapped
        // default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if(componentManager == null) {
            // super.getContext avoids recursion, because this class's getContext calls this
            // method.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment with the fix flag false gets null. Otherwise the wrapper is
        // returned.
        if(super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }
}
