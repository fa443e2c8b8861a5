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
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment;
import presenter.RoomsHomePresenter;
import viewmodels.ViewFinder;

/**
 * Same lazy component and context wrapping as the other room bases; injection sets only the
 * presenter.
 */
public abstract class RoomDetailsOperatorFragmentBase<B extends ViewBinding> extends BaseBindingFragment<B> implements ComponentManager {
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
        // Null before attach unless an activity context was already captured.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    /**
     * The first context wins; later calls leave the wrapper as it is.
     */
    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = new HiltContextWrapper(super.getContext(), this);
            this.hiltContextReady = HiltContextUtils.isActivityContext(super.getContext());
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
        this.mCalled = true;
        HiltContextWrapper hiltContextWrapper = this.hiltContext;
        // Throws if re-attached to another activity than the stored wrapper refers to.
        Preconditions.checkState(hiltContextWrapper == null || HiltComponentManager.getActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterCloneInContext = super.onGetLayoutInflater(savedInstanceState);
        return inflaterCloneInContext.cloneInContext(new HiltContextWrapper(inflaterCloneInContext, this));
    }

    /**
     * Runs at most once per instance; the cast assumes this is a RoomDetailsOperatorFragment.
     */
    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            CourseRole component = (CourseRole) generatedComponent();
            ((RoomDetailsOperatorFragment) this).presenter = (RoomsHomePresenter) ((ScopedComponent) component).appComponent.presenterProvider.get();
        }
    }
}
