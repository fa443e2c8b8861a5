/*
 * Base fragment that injects dependencies into an OtpFragment through Hilt before the fragment is
 * used. Either onAttach overload first builds a context wrapper tied to this fragment, once, and
 * then calls inject. inject lazily obtains the generated component through a
 * FragmentComponentManager and assigns the fragment's mainNavigator from the parent component's
 * remoteConfigProvider. getContext and onGetLayoutInflater hand out that wrapper instead of the
 * plain host context. The default ViewModel factory is routed through Hilt's fragment factory. The
 * wrapper, the manager and the injected flag last for the whole fragment instance, so a later
 * attach reuses them.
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

import net.ralterex.medad.auth.OtpFragment;

public abstract class HiltOtpFragment<vB extends ViewBinding>
        extends BaseBindingFragment<vB>
        implements ComponentManager {

    /**
     * Volatile so that the double-checked locking in generatedComponent publishes a fully built
     * manager to other threads; it stays null until the first call.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper componentContextWrapper;

    public final Object componentLock = new Object();

    /**
     * Set together with the wrapper. When true, getContext keeps returning the wrapper even after
     * the host context is gone.
     */
    public boolean disableGetContext;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A fragment re-attached to a different activity would still hold a wrapper around the old
        // one, and this check fails in that case. A first attach (wrapper still null) or a
        // re-attach to the same activity passes.
        Preconditions.checkState(
                (
                        componentContextWrapper == null
                                || FragmentComponentManager.findActivity(
                                componentContextWrapper) == activity
                ),
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained."
        );
        // The wrapper is built before injection runs; both steps do nothing on later attaches.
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
        // Cloning the inflater in the component-aware context means views inflated through it see
        // the wrapper rather than the bare host context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        layoutInflater,
                        this
                )
        );
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the second test stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(
                            this
                    );
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    public final void initContextWrapper() {
        Context superContext;

        // Only the first call builds the wrapper and reads the flag; later calls keep both, even
        // if the host context has changed.
        if (componentContextWrapper == null) {
            superContext = super.getContext();
            componentContextWrapper = FragmentComponentManager.createContextWrapper(
                    superContext,
                    this
            );
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext()
            );
        }
    }

    public final void inject() {
        OtpEntryPoint entryPoint;

        // The flag is set before the component is read, so the second onAttach overload, or a
        // re-attach, skips injection.
        if (!injected) {
            injected = true;

            // The chain casts the component to OtpEntryPoint and then to ScopedComponent, and
            // casts this to OtpFragment. Each cast throws ClassCastException if the runtime type
            // differs.
            entryPoint = (OtpEntryPoint) generatedComponent();
            ((OtpFragment) this).mainNavigator = (SessionRepository) ((ScopedComponent) entryPoint)
                    .parent.remoteConfigProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // While detached with the fix enabled (flag false) this returns null. Otherwise it returns
        // the wrapper, building it first if needed.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return componentContextWrapper;
    }
}
