package app.rooms.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import app.core.BaseBindingFragment;
import app.di3.ScopedComponent;
import binding.ViewBinding;
import checks.Preconditions;
import contexts.HiltContextUtils;
import hiltcomponent.ComponentManager;
import hiltfragment.HiltComponentManager;
import hiltfragment.HiltContextWrapper;
import net.ralterex.medad.rooms.entry.RoomSessionsFragment;
import remote.RemoteSource;
import viewmodels.ViewFinder;

/**
 * Lazy DI component and context wrapper for the sessions fragment; inject logic is repeated in
 * both onAttach overloads.
 */
public abstract class RoomSessionsFragmentBase<B extends ViewBinding> extends BaseBindingFragment<B> implements ComponentManager {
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
        // Null before attach unless an activity context has already been recorded.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    /**
     * Creates the wrapper only once, from the first base context.
     */
    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = new HiltContextWrapper(super.getContext(), this);
            this.hiltContextReady = HiltContextUtils.isActivityContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Calls super first so super.getContext() is set before the wrapper reads it.
        super.onAttach(context);
        ensureHiltContext();
        // Guarded so a second attach does not fetch from the component again.
        if (!this.injected) {
            this.injected = true;
            RoomSessionsComponent component = (RoomSessionsComponent) generatedComponent();
            RoomSessionsFragment fragment = (RoomSessionsFragment) this;
            RemoteSource remoteSource = (RemoteSource) ((ScopedComponent) component).appComponent.remoteSourceProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        this.mCalled = true;
        HiltContextWrapper hiltContextWrapper = this.hiltContext;
        // Rejects re-attach to a different activity than the stored wrapper refers to.
        Preconditions.checkState(hiltContextWrapper == null || HiltComponentManager.getActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            RoomSessionsComponent component = (RoomSessionsComponent) generatedComponent();
            RoomSessionsFragment fragment = (RoomSessionsFragment) this;
            RemoteSource remoteSource = (RemoteSource) ((ScopedComponent) component).appComponent.remoteSourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterCloneInContext = super.onGetLayoutInflater(savedInstanceState);
        return inflaterCloneInContext.cloneInContext(new HiltContextWrapper(inflaterCloneInContext, this));
    }
}
