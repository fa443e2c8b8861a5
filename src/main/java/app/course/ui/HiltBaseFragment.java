/*
 * Base fragment that wires a HomeFragment into Hilt dependency injection. On attach it builds a
 * Hilt context wrapper once, then injects two preference stores from the parent AppComponent, also
 * once. getContext and the layout inflater both hand out Hilt-wrapped contexts, so lookups made
 * through them reach the fragment component. The component manager is created lazily under
 * double-checked locking, and the default ViewModel factory is routed through Hilt.
 */
package app.course.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import app.component.ComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.BaseBindingFragment;
import app.domain.CacheFlushSource;
import app.di3.AppComponent;
import app.di3.ScopedComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.domain.CacheStore;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import net.ralterex.medad.home.HomeFragment;

public abstract class HiltBaseFragment<Binding extends ViewBinding> extends BaseBindingFragment<Binding> implements ComponentManager {
    /**
     * Wraps the host context so Hilt can resolve the fragment component; stays null until
     * initInjector first runs.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * Taken from Hilt's getContext fix flag; when true, getContext keeps returning the wrapper
     * even after the fragment's own context is gone.
     */
    public boolean hasParentContext;
    public boolean injected = false;
    /**
     * Volatile so the unsynchronized null test in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.componentContext;
        // A fragment attached again to a different activity would keep a wrapper over the old one,
        // so this check makes that attach fail.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjector();
        inject();
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        initInjector();
        inject();
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initInjector() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the HomeFragment's dependencies once from the component.
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The casts assume the subclass is HomeFragment and the component is a
            // ScopedComponent; any other subclass fails here with ClassCastException.
            Object marker = generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            AppComponent appComponent = ((ScopedComponent) marker).parent;
            fragment.appPreferences = (CacheFlushSource) appComponent.dataStoreProvider.get();
            fragment.userPreferences = (CacheStore) appComponent.preferencesDataStoreProvider.get();
        }
    }

    public final Context getContext() {
        // With no fragment context and the fix flag off, there is nothing to wrap, so null is
        // returned instead of a wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initInjector();
        return this.componentContext;
    }
}
