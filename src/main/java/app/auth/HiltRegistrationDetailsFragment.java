/*
 * Base fragment that injects dependencies into a RegistrationDetailsFragment through Hilt. Both
 * onAttach overloads build a component-aware context wrapper once and then call inject. inject
 * reads the lazily created generated component as a HiltComponentHolder, reaches its parent
 * through ScopedComponent, and stores the value from remoteConfigProvider in the fragment's
 * mainNavigator. getContext and onGetLayoutInflater return the wrapper, and the default ViewModel
 * factory is wrapped by Hilt's fragment factory. The manager, wrapper and injected flag are
 * created once and kept for the life of the instance.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import android.content.ContextWrapper;

import app.component.ComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.BaseBindingFragment;
import app.di3.ScopedComponent;
import app.session.SessionRepository;

import net.ralterex.medad.auth.RegistrationDetailsFragment;

public abstract class HiltRegistrationDetailsFragment<vB extends ViewBinding>
        extends BaseBindingFragment<vB>
        implements ComponentManager {

    /**
     * Volatile so the double-checked locking in generatedComponent hands other threads a fully
     * constructed manager; null until first use.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Null before the first attach. onAttach(Activity) uses it to detect a re-attach to a
     * different activity.
     */
    public ContextWrapper componentContextWrapper;

    public final Object componentLock = new Object();

    /**
     * Read from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper after detach.
     */
    public boolean disableGetContext;

    /** Flag indicating whether we have already injected */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on a first attach (no wrapper yet) or when the existing wrapper belongs to the
        // same activity. A re-attach to another activity fails.
        Preconditions.checkState(
                (
                        componentContextWrapper == null
                        || FragmentComponentManager.findActivity(
                                componentContextWrapper) == activity
                ),
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained."
        );
        // Wrapper creation comes first, then injection; the injected flag keeps a second overload
        // or re-attach from injecting twice.
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(
            final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater;

        layoutInflater = super.onGetLayoutInflater(
                savedInstanceState
        );
        // Cloning in the component-aware context makes inflated views see the wrapper.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        layoutInflater,
                        this
                )
        );
    }

    @Override
    public final Object generatedComponent() {
        // The outer test avoids the lock after creation, and the inner test stops two threads from
        // each building a manager.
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
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory()
        );
    }

    public final void initContextWrapper() {
        Context superContext;

        // Builds the wrapper and the flag only once, from the context present at the first attach.
        if (componentContextWrapper == null) {
            superContext = super.getContext();
            componentContextWrapper = FragmentComponentManager.createContextWrapper(
                    superContext,
                    this
            );
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    /** Injects the fragment - called by the onAttach methods above */
    public final void inject() {
        // The component is typed only as the marker interface and is cast to ScopedComponent below
        // to reach its parent.
        HiltComponentHolder hiltComponentHolder;

        if (!injected) {
            // Set before the component is resolved, so repeated calls return at once.
            injected = true;

            // Throws ClassCastException unless the component is both a HiltComponentHolder and a
            // ScopedComponent and this instance is a RegistrationDetailsFragment.
            hiltComponentHolder = (HiltComponentHolder) generatedComponent();
            ((RegistrationDetailsFragment) this).mainNavigator = (SessionRepository) ((ScopedComponent) hiltComponentHolder)
                    .parent.remoteConfigProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached with the fix enabled. Otherwise it returns the wrapper,
        // creating it if needed.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return componentContextWrapper;
    }
}
