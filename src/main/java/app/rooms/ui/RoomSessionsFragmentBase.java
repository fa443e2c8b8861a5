/*
 * Hilt base for RoomSessionsFragment. It builds a fragment component lazily on first request,
 * wraps the fragment context so the component is reachable, and performs one-time injection inside
 * onAttach rather than in a separate method. The injection block appears in both onAttach
 * overloads, so a change to injection must be made in both. Subclasses must be
 * RoomSessionsFragment, since both blocks cast this to it.
 */
package app.rooms.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import app.core.BaseBindingFragment;
import app.di3.ScopedComponent;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import net.ralterex.medad.rooms.entry.RoomSessionsFragment;
import coursetools.CourseNavigator;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class RoomSessionsFragmentBase<B extends ViewBinding> extends BaseBindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, paired with componentLock, for double-checked lazy creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public ContextWrapper hiltContext;
    public boolean hiltContextReady;

    @Override
    public final Object generatedComponent() {
        // Checks again inside the lock so that concurrent first calls still create exactly one
        // manager.
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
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

    @Override
    public final Context getContext() {
        // When there is no host context and the flag is unset, this returns null instead of
        // building a wrapper around a null base.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is taken from FragmentGetContextFix at the moment the wrapper is built, and
            // never changes afterwards.
            this.hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        // Guarded by injected, so only the first of the two onAttach overloads to run does the
        // work.
        if (!this.injected) {
            this.injected = true;
            RoomSessionsComponent component = (RoomSessionsComponent) generatedComponent();
            RoomSessionsFragment fragment = (RoomSessionsFragment) this;
            // The remote source comes from the parent component's provider, reached through the
            // ScopedComponent cast.
            CourseNavigator remoteSource = (CourseNavigator) ((ScopedComponent) component).parent.remoteSourceProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.hiltContext;
        // Before reusing an existing wrapper, this checks that it was created for the same
        // activity now attaching.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            RoomSessionsComponent component = (RoomSessionsComponent) generatedComponent();
            RoomSessionsFragment fragment = (RoomSessionsFragment) this;
            CourseNavigator remoteSource = (CourseNavigator) ((ScopedComponent) component).parent.remoteSourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterCloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a component-aware wrapper, so child views inflated here can
        // resolve injected dependencies.
        return inflaterCloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterCloneInContext, this));
    }
}
