/*
 * Hilt base for RoomDetailsOperatorFragment. It lazily builds a fragment component, wraps the
 * fragment context in a component-aware ContextWrapper, and injects the presenter once on first
 * attach. onAttach calls ensureHiltContext before injectFragment, so the context exists before the
 * component is requested. Subclasses must be RoomDetailsOperatorFragment for the cast in
 * injectFragment to succeed.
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
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment;
import net.ralterex.medad.rooms.RoomsHomePresenter;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class RoomDetailsOperatorFragmentBase<B extends ViewBinding> extends BaseBindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked locking in generatedComponent; componentLock guards the
     * one-time construction.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public ContextWrapper hiltContext;
    public boolean hiltContextReady;

    @Override
    public final Object generatedComponent() {
        // Both checks are needed: the outer one avoids locking after setup, and the inner one
        // prevents a second manager being created under contention.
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
        // When the fragment is detached and the flag is false, null is returned, as for a plain
        // fragment.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is captured together with the wrapper, only the first time the wrapper is
            // built.
            this.hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.hiltContext;
        // A second attach is allowed only if it targets the activity the existing wrapper already
        // belongs to.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterCloneInContext = super.onGetLayoutInflater(savedInstanceState);
        return inflaterCloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterCloneInContext, this));
    }

    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            // The generated component is cast to CourseRole and then used as a ScopedComponent to
            // reach its parent's syncProvider, which supplies the presenter.
            CourseRole component = (CourseRole) generatedComponent();
            ((RoomDetailsOperatorFragment) this).presenter = (RoomsHomePresenter) ((ScopedComponent) component).parent.syncProvider.get();
        }
    }
}
