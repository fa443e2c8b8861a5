/*
 * Connects ManageUsersFragment to Hilt's fragment component. It lazily creates a
 * FragmentComponentManager, wraps the fragment's Context and LayoutInflater in Hilt's context
 * wrapper, and sends default ViewModel creation through Hilt's factory. Both onAttach overloads
 * build the Context wrapper first, then fetch the generated component once, guarded by the
 * injected flag. getContext returns the wrapper rather than the host's raw context. The Activity
 * overload also checks that any re-attach uses the same activity, because the wrapper is created
 * once and kept.
 */
package app.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.BaseBindingFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment;
import androidx.viewbinding.ViewBinding;

public abstract class HiltManageUsersFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManagerHolder {

    /**
     * Holds the Hilt Context wrapper, not the component manager (that is componentCache). It is
     * created once by ensureComponentManager and returned by getContext.
     */
    public ContextWrapper componentManager;
    /**
     * Comes from FragmentGetContextFix. When it is true, getContext keeps returning the wrapper
     * even after the host's context is gone.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock;
    /**
     * Makes the component lookup in onAttach run only once per fragment instance, even when
     * onAttach is called again.
     */
    public boolean injected;

    public HiltManageUsersFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // Fails when the fragment is re-attached to a different activity, because the kept wrapper
        // still refers to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if(!injected) {
            injected = true;
            ManageUsersFragmentComponent component = (ManageUsersFragmentComponent) generatedComponent();
            ManageUsersFragment fragment = (ManageUsersFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if(!injected) {
            injected = true;
            ManageUsersFragmentComponent component = (ManageUsersFragmentComponent) generatedComponent();
            ManageUsersFragment fragment = (ManageUsersFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper gives views inflated for this fragment the Hilt
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() creates the manager on first use.
        this.generatedComponent();
        return this.componentCache;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field ensures only one FragmentComponentManager is
        // created, even across threads.
        if(componentCache == null) {
            Object obj = (Object)componentLock;
            synchronized(obj) {
                if(componentCache == null) {
                    componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentCache.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so ViewModels requested without an explicit factory are built
        // by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if(componentManager == null) {
            // super.getContext is used because this class's getContext calls back into this method
            // while the wrapper is still null.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix flag false, the call returns null instead of building a
        // wrapper around a null context.
        if(super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }
}
