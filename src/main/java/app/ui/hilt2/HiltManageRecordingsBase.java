package app.ui.hilt2;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import app.di3.ScopedComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;


import app.core.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.rooms.rooms_management.recordingsManagement.ManageRecordingsFragment;

/**
 * Attaches a Hilt component context to the fragment and creates its component lazily and only
 * once.
 */
public abstract class HiltManageRecordingsBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean hasParentContext;
    public boolean injected;

    public HiltManageRecordingsBase() {
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper attachedContext = componentContext;
        // A retained fragment that is reattached to a different activity would keep a stale
        // wrapped context, so this case fails fast.
        Preconditions.checkState(
                        attachedContext == null || FragmentComponentManager.findActivity(attachedContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
                );
        initComponentContext();
        // The injected flag makes only the first of D or E do the component step; later attaches
        // skip it.
        if (!injected) {
            injected = true;
            // only the component and fragment types are checked; nothing is injected
            ScopedComponent injector = (ScopedComponent) generatedComponent();
            // The cast fails if this base class is extended by anything other than
            // ManageRecordingsFragment.
            ManageRecordingsFragment fragment = (ManageRecordingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ScopedComponent injector = (ScopedComponent) generatedComponent();
            ManageRecordingsFragment fragment = (ManageRecordingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflaters are cloned into a Hilt wrapper so that inflated views resolve against this
        // fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater
                .cloneInContext(
                        FragmentComponentManager.createContextWrapper(inflater, this)
                );
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock ensure only one manager is ever
        // created across threads.
        if (componentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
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

    public final void initComponentContext() {
        // Built only once, so the wrapper keeps the first base context even if super.getContext() changes
        // later.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the parent context was a Hilt one.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
