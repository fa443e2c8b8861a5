package app.rooms.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import app.core.BaseBindingFragment;
import binding.ViewBinding;
import checks.Preconditions;
import contexts.HiltContextUtils;
import hiltcomponent.ComponentManager;
import hiltfragment.HiltComponentManager;
import hiltfragment.HiltContextWrapper;
import net.ralterex.medad.rooms.entry.SessionParticipantsFragment;
import viewmodels.ViewFinder;

/**
 * DI base for the participants fragment with the same lazy component and one-shot inject guard.
 */
public abstract class SessionParticipantsFragmentBase<B extends ViewBinding> extends BaseBindingFragment<B> implements ComponentManager {
    public volatile HiltComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public HiltContextWrapper hiltContext;
    public boolean hiltContextReady;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new HiltComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.e0_2 g() {
        return ViewFinder.resolveViewModelStore(this, super.g());
    }

    @Override
    public final Context getContext() {
        // Null before attach unless an activity context is already known.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = new HiltContextWrapper(super.getContext(), this);
            this.hiltContextReady = HiltContextUtils.isActivityContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Attach the base first so the wrapper sees a non-null context.
        super.onAttach(context);
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            RoomEventMarker component = (RoomEventMarker) generatedComponent();
            SessionParticipantsFragment fragment = (SessionParticipantsFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        this.mCalled = true;
        HiltContextWrapper hiltContextWrapper = this.hiltContext;
        // Throws if onAttach comes back with a different activity.
        Preconditions.checkState(hiltContextWrapper == null || HiltComponentManager.getActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return inflaterCloneInContext.cloneInContext(new HiltContextWrapper(inflaterCloneInContext, this));
    }
}
