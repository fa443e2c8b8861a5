/*
 * Gives a view-binding fragment a Hilt fragment component built on first use. It also wraps the
 * fragment's context and layout inflater around that component and routes the default view model
 * factory through Hilt. Each onAttach wraps the host context through injectIfNecessary, then calls
 * inject, which fills routingNavigator once from the component's parent. The component manager is
 * created lazily under a lock, so concurrent first calls share one manager.
 */
package app.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.core.BaseBindingFragment;
import app.di3.ScopedComponent;
import app.routing.RoutingNavigator;

import net.ralterex.medad.settings.SettingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment<vB extends ViewBinding> extends BaseBindingFragment<vB> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean componentInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Once-only guard for inject; it is set before the field is filled.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A non-null componentContext means the fragment was attached before. The activity found
        // behind it must be the one now attaching, or checkState throws.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets later callers skip the lock, and the
        // second null check stops two threads from each building a manager.
        if (componentManager == null) {
            Object componentLock;
            componentLock = this.componentLock;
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNecessary() {
        // Wrapping happens only once. Later calls keep the first wrapper even if the base context
        // changes.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Records whether the context fix is disabled; getContext uses this to decide whether
            // to return the wrapper when detached.
            componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // inject casts this to SettingsFragment, so only that subclass can pass through
            // onAttach.
            SettingsFragmentInjector injector = (SettingsFragmentInjector) generatedComponent();
            ((SettingsFragment) this).routingNavigator = (RoutingNavigator) ((ScopedComponent) injector).parent.viewModelFactoryProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when the fragment has no base context and the fix flag is false. Otherwise
        // it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        injectIfNecessary();
        return componentContext;
    }
}
