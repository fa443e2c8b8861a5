/*
 * Connects UserDetailsFragment to Hilt. It keeps one lazily built FragmentComponentManager, wraps
 * the fragment's Context and LayoutInflater in Hilt's context wrapper, and hands default ViewModel
 * creation to Hilt's factory. On attach, the wrapper is made before the component is fetched, and
 * the injected flag limits the component lookup to the first attach. The Activity overload rejects
 * a later attach to a different activity, because the wrapper made for the first one is kept.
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
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment;
import androidx.viewbinding.ViewBinding;

public abstract class HiltUserDetailsFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManagerHolder {

    /**
     * Holds the Context wrapper that getContext returns. The FragmentComponentManager itself lives
     * in componentCache.
     */
    public ContextWrapper componentManager;
    /**
     * When true, getContext still returns the wrapper after the host context has become null.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock;
    /**
     * Set on the first attach, so re-attaching does not repeat the component lookup.
     */
    public boolean injected;

    public HiltUserDetailsFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // The check passes on the first attach, when there is no wrapper yet, or when the same
        // activity comes back.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if(!injected) {
            injected = true;
            HiltUserDetailsComponent component = (HiltUserDetailsComponent) generatedComponent();
            UserDetailsFragment fragment = (UserDetailsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if(!injected) {
            injected = true;
            HiltUserDetailsComponent component = (HiltUserDetailsComponent) generatedComponent();
            UserDetailsFragment fragment = (UserDetailsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the Hilt wrapper as their context.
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
        // The null check is repeated inside the lock, so two threads racing here still end up
        // sharing one manager.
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
        // Hilt's factory is put in front of the default one for ViewModels created without a
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if(componentManager == null) {
            // Uses super.getContext, since the overridden getContext would call back into this
            // method before the wrapper exists.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while detached and with the fix flag false. Otherwise it builds or
        // reuses the wrapper.
        if(super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }
}
