/*
 * Supplies Hilt wiring for PrivoNoFragment: a lazily built FragmentComponentManager, a Hilt
 * view-model factory, and a wrapped Context that getContext and the layout inflater both hand out.
 * injectIfNeeded builds that wrapper once and must run before componentContext is read; both
 * onAttach overloads and getContext call it first. The injected flag limits the component lookup
 * in onAttach to the first attach.
 */
package app.privono;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment;

import android.content.ContextWrapper;
import app.core.BaseBindingFragment;
import app.component.ComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base wrapper for PrivoNoFragment providing shared logic.
 */
public abstract class HiltFragmentBase<VB extends ViewBinding>
        extends BaseBindingFragment<VB>
        implements ComponentManager {
    /**
     * Volatile so the double-checked lock in generatedComponent sees a fully built manager without
     * taking componentLock on every call.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;

    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled for the context seen when the
     * wrapper was built; getContext uses it to decide whether to return null.
     */
    public boolean isHiltContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's DefaultViewModelFactories, and the factory it
        // returns becomes this fragment's default.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity parent) {
        super.onAttach(parent);
        ContextWrapper componentContext = this.componentContext;
        // On a repeat attach the wrapper already exists, and its activity must be the one given
        // now; otherwise checkState throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == parent,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless the component is a NavDestinationHolder
            // and this is a PrivoNoFragment.
            NavDestinationHolder holder = (NavDestinationHolder) generatedComponent();
            PrivoNoFragment fragment = (PrivoNoFragment) this;
            // Throws NullPointerException if the component is null.
            holder.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this path does not compare an earlier wrapper with the new
        // context.
        injectIfNeeded();
        if (!injected) {
            injected = true;
            NavDestinationHolder holder = (NavDestinationHolder) generatedComponent();
            PrivoNoFragment fragment = (PrivoNoFragment) this;
            holder.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a Hilt context wrapper, so views inflated through it get
        // that wrapper as their context.
        LayoutInflater base = inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater,
                        this)
        );
        return base;
    }

    public final void injectIfNeeded() {
        if (componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
                    this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {

        // When the fragment's own context is null, null is returned only if isHiltContext is
        // false; otherwise the wrapper built earlier is returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }

}
