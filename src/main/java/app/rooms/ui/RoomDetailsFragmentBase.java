/*
 * Hilt base for RoomDetailsFragment. It builds the fragment's component lazily and wraps the
 * fragment's context so lookups go through that component. On first attach it injects the
 * presenter and remote services. Control runs from onAttach to ensureHiltContext, then to
 * injectFragment, which calls generatedComponent. The injected flag and the single hiltContext
 * turn later attaches into no-ops. Any subclass must be a RoomDetailsFragment, because
 * injectFragment casts this to that type.
 */
package app.rooms.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import app.core.BaseBindingFragment;
import app.di3.AppComponent;
import app.di3.ScopedComponent;
import app.remote.RemoteServices;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import net.ralterex.medad.rooms.entry.RoomDetailsFragment;
import net.ralterex.medad.rooms.RoomsHomePresenter;
import coursetools.CourseNavigator;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class RoomDetailsFragmentBase<B extends ViewBinding> extends BaseBindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager built inside the lock is visible to threads that read it outside
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public ContextWrapper hiltContext;
    /**
     * Set from FragmentGetContextFix, and read by getContext to decide whether to keep returning
     * the wrapper after the host context is gone.
     */
    public boolean hiltContextReady;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first check skips the lock once built, and the second check
        // inside the lock stops two threads from each creating a manager.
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
        // Returns null only when the fragment has no host context and the flag is false. Otherwise
        // it ensures the wrapper exists and returns it, even after detach.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            // The wrapper is built once from the host context; later calls keep it while
            // hiltContext is non-null.
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
        // On a repeat attach, the wrapper's activity must be the new activity; otherwise
        // checkState throws with the given message.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterCloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a context wrapper, so views it inflates see this fragment's
        // component.
        return inflaterCloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterCloneInContext, this));
    }

    public final void injectFragment() {
        if (!this.injected) {
            // The flag is set before injection starts, so a re-entrant or second onAttach skips
            // the whole block.
            this.injected = true;
            RoomDetailsComponent component = (RoomDetailsComponent) generatedComponent();
            RoomDetailsFragment fragment = (RoomDetailsFragment) this;
            AppComponent appComponent = ((ScopedComponent) component).parent;
            CourseNavigator remoteSource = (CourseNavigator) appComponent.remoteSourceProvider.get();
            // Dependencies come from the parent AppComponent's providers, reached by casting the
            // generated component to ScopedComponent.
            fragment.presenter = (RoomsHomePresenter) appComponent.syncProvider.get();
            fragment.remoteServices = (RemoteServices) appComponent.bazaarInstallerProvider.get();
        }
    }
}
