/*
 * Gives a binding fragment its Hilt component. Each onAttach first wraps the host context through
 * ensureComponent, then calls injectIfNeeded, which builds the component lazily through
 * generatedComponent and sets the presenter field once. getContext and onGetLayoutInflater hand
 * out that wrapped context, so inflated views and lookups see the component's context.
 * fragmentContext, isContextFromBase and injected are set on the first attach and kept for later
 * calls.
 */
package app.rooms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.rooms.RoomsHomeFragment;

import app.core.BaseBindingFragment;
import app.di3.ScopedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import net.ralterex.medad.rooms.RoomsHomePresenter;

/* Hilt base of RoomsHomeFragment: creates the fragment component and injects its fields on attach. */
public abstract class HiltBindingFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Created lazily under componentLock; volatile so a thread that sees it non-null also sees it
     * fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper ctx = fragmentContext;
        // Passes on a first attach (no wrapper yet) or when the wrapper belongs to the same
        // activity; attaching again from another activity fails here.
        Preconditions.checkState(ctx == null || FragmentComponentManager.findActivity(ctx) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        injectIfNeeded();
    }

    public ContextWrapper fragmentContext;
    public boolean isContextFromBase;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater around the wrapped context makes views inflated by this fragment
        // get the component's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips the lock once the manager exists, and the inner
        // test stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested by this fragment can be built by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponent() {
        // Only the first call wraps; later calls keep the same wrapper even if the base context
        // has changed since.
        if (fragmentContext == null) {
            Context ctx = super.getContext();
            fragmentContext = FragmentComponentManager.createContextWrapper(ctx, this);
            isContextFromBase = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a later onAttach call on this instance does not inject
            // again.
            injected = true;
            RoomsHomeFragmentInjector m = (RoomsHomeFragmentInjector) generatedComponent();
            // Field injection taken straight from the component's provider.
            RoomsHomeFragment f = (RoomsHomeFragment) this;
            // The presenter is taken from the parent component's syncProvider, not from a binding
            // of the fragment component itself.
            RoomsHomePresenter p = (RoomsHomePresenter) ((ScopedComponent) m).parent.syncProvider.get();
            f.onlineSessionNavigator = p;
        }
    }

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless the fix flag was found disabled at attach,
        // in which case the wrapper kept from attach is returned.
        if (super.getContext() == null && !isContextFromBase) {
            return null;
        }
        ensureComponent();
        return fragmentContext;
    }
}
