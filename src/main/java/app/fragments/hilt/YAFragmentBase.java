/*
 * Hilt base for a binding fragment that wraps its Context and layout inflater with the fragment
 * component's wrappers and routes view model creation through Hilt's default factory. Attaching
 * first builds the Context wrapper through inject, then fetches the fragment component once,
 * guarded by the injected flag; the component manager is created lazily under a lock. getContext
 * hands out the wrapper instead of the host's Context.
 */
package app.fragments.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineYAFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import app.core.BaseBindingFragment;

public abstract class YAFragmentBase<vB extends ViewBinding> extends BaseBindingFragment<vB> implements GeneratedComponentManager<Object> {
    /**
     * Read from the host Context on the first inject; when true, getContext keeps returning the
     * wrapper even after the fragment is detached.
     */
    public boolean disableGetContext;

    /**
     * Created once by inject and returned from getContext; null until the first attach.
     */
    public ContextWrapper componentManager;

    /**
     * volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    /**
     * Set on the first attach so the component is fetched only once, even if onAttach runs again.
     */
    public boolean injected = false;

    public final Object componentManagerLock = new Object();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        // Both onAttach overloads share this guard, so whichever runs first does the one-time
        // fetch.
        if (!injected) {
            injected = true;
            YAFragmentInjector injector = (YAFragmentInjector) generatedComponent();
            ManageContentOfflineYAFragment fragment = (ManageContentOfflineYAFragment) this;
            // only a null check of the component remains
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Marks the super contract as met without calling super.onAttach(Activity).
        // (Fragment.onAttach(Context) checks it after this call: super records it.)
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // A repeat attach passes only if the existing wrapper resolves to this same Activity; the
        // first attach passes because no wrapper exists yet.
        boolean attachedToSameActivity = componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity;
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!injected) {
            injected = true;
            YAFragmentInjector injector = (YAFragmentInjector) generatedComponent();
            ManageContentOfflineYAFragment fragment = (ManageContentOfflineYAFragment) this;
            // only a null check of the component remains
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with a Context that carries this fragment's component.
        LayoutInflater wrappedInflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return wrappedInflater;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager, and later calls skip
        // the lock.
        if (generatedComponentManager == null) {
            synchronized(componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models for this fragment are created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // Its body runs only once, so later calls keep the first wrapper and the first flag value.
        if (componentManager == null) {
            Context fragment = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(fragment, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null once detached unless the flag is set; otherwise the wrapper, creating it
        // first if needed.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            inject();
            return componentManager;
        }
    }
}
