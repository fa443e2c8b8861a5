/*
 * Hilt base for SessionParticipantsFragment. It lazily builds a fragment component, wraps the
 * fragment context, and on first attach marks injection done after casting the component to
 * RoomEventMarker. Both onAttach overloads call ensureHiltContext before the guarded block. The
 * injected flag ensures the block runs once per instance.
 */
package app.rooms.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import app.core.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import net.ralterex.medad.rooms.entry.SessionParticipantsFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class SessionParticipantsFragmentBase<B extends ViewBinding> extends BaseBindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that generatedComponent's unlocked read sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public ContextWrapper hiltContext;
    public boolean hiltContextReady;

    @Override
    public final Object generatedComponent() {
        // Double-checked: the inner test inside the lock stops a second construction when two
        // threads race on the first call.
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
        // Null is returned only for a detached fragment whose flag is false; otherwise the wrapper
        // is built if needed and returned.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded once, alongside the first wrapper; getContext reads it later to handle a
            // detached fragment.
            this.hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            // The casts throw ClassCastException if the generated component is not a
            // RoomEventMarker or this is not a SessionParticipantsFragment.
            RoomEventMarker component = (RoomEventMarker) generatedComponent();
            SessionParticipantsFragment fragment = (SessionParticipantsFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.hiltContext;
        // A repeat attach must target the activity the existing wrapper was created for.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            RoomEventMarker component = (RoomEventMarker) generatedComponent();
            SessionParticipantsFragment fragment = (SessionParticipantsFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterCloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a component-aware context, so inflated views can reach the
        // component.
        return inflaterCloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterCloneInContext, this));
    }
}
