/*
 * Base fragment that gives a PhoneAuthFragment the same Hilt context plumbing as the other base
 * fragments here, but writes injection inline in each onAttach overload. Both overloads build the
 * component-aware context wrapper once. Then, guarded by the injected flag, they fetch the
 * generated component, cast it to PhoneAuthEntryPoint and dereference it; no fragment field is
 * assigned. getContext and onGetLayoutInflater expose the wrapper, and the default ViewModel
 * factory is wrapped by Hilt's fragment factory. The manager, wrapper and flags are kept for the
 * life of the instance.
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

import net.ralterex.medad.auth.PhoneAuthFragment;

public abstract class HiltPhoneAuthFragment<vB extends ViewBinding>
        extends BaseBindingFragment<vB>
        implements ComponentManager {

    /**
     * Volatile for the double-checked locking in generatedComponent; null until the component is
     * first requested.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Built once by initContextWrapper around the host context. onAttach(Activity) compares its
     * activity with the new one.
     */
    public ContextWrapper componentContextWrapper;

    public final Object componentLock = new Object();

    public boolean disableGetContext;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when a wrapper already exists for a different activity, as with a fragment kept
        // across a host change. It passes on a first attach or a same-activity re-attach.
        Preconditions.checkState(
                (
                        componentContextWrapper == null
                        || FragmentComponentManager.findActivity(
                                componentContextWrapper) == activity
                ),
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained."
        );
        initContextWrapper();
        // Both overloads may run for one attach; the flag set here turns the second run into a
        // no-op.
        if (!injected) {
            injected = true;

            PhoneAuthEntryPoint entryPoint = (PhoneAuthEntryPoint) generatedComponent();
            PhoneAuthFragment fragment = ((PhoneAuthFragment) this);
            // getClass forces a dereference, so a null component throws NullPointerException here.
            // The casts above throw ClassCastException when the types differ.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;

            PhoneAuthEntryPoint entryPoint = (PhoneAuthEntryPoint) generatedComponent();
            PhoneAuthFragment fragment = ((PhoneAuthFragment) this);
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(
            final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater;

        layoutInflater = super.onGetLayoutInflater(
                savedInstanceState
        );
        // Inflated views get the wrapper as their context instead of the raw host context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        layoutInflater,
                        this
                )
        );
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids locking after creation, and the locked re-check keeps racing
        // threads to a single manager.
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
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    public final void initContextWrapper() {
        Context superContext;

        // Runs its body only once per instance, so the flag reflects the context seen at the first
        // attach.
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

    @Override
    public final Context getContext() {
        // While detached with the fix enabled this returns null. In every other case it returns
        // the cached wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return componentContextWrapper;
    }
}
