package app.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;

import app.core.BaseBindingFragment;
import app.di3.FragmentComponent;
import app.routing.RoutingNavigator;

import net.ralterex.medad.settings.SettingsFragment;

import r2.ViewBinding;

import rb.c0_2;

import O7.Preconditions;

import V6.FragmentComponentManager;

import X6.GeneratedComponentManager;

public abstract class HiltFragment<vB extends ViewBinding> extends BaseBindingFragment<vB> implements GeneratedComponentManager {
    public V6.j componentContext;
    public boolean componentInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        mCalled = true;
        V6.j componentContext = this.componentContext;
        // A fragment that already has a component context may only attach again to the same
        // activity; attaching to a different one fails this precondition.
        Preconditions.e(componentContext == null || FragmentComponentManager.b(componentContext) == activity,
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
        // The inflater is cloned with a component-aware context, so views inflated by this
        // fragment see the fragment's component.
        return inflater.cloneInContext(new V6.j(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so only one
        // FragmentComponentManager is created even when threads race.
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
    public final e0_2 getDefaultViewModelProviderFactory() {
        return c0_2.o(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNecessary() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new V6.j(context, this);
            // Records this at the first call so that getContext can still return null after detach
            // when the condition was false.
            componentInjected = Ra.d_2.y(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // Although the class is generic, the body assumes a SettingsFragment and fails with
            // ClassCastException for any other subclass.
            SettingsFragmentInjector injector = (SettingsFragmentInjector) generatedComponent();
            ((SettingsFragment) this).routingNavigator = (RoutingNavigator) ((FragmentComponent) injector).appComponent.viewModelFactoryProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only before the fragment has been attached. Otherwise it lazily builds and
        // returns the wrapped component context rather than the raw one.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        injectIfNecessary();
        return componentContext;
    }
}
