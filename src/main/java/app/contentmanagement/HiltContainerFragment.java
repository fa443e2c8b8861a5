/*
 * Supplies the contents container screen with its Hilt component. One FragmentComponentManager is
 * built on demand and reused. The fragment's context and inflater are wrapped so inflated views
 * reach that component, and the default view model factory is swapped for Hilt's. The first attach
 * reads the component as the container entry point, and the injected flag keeps later attaches
 * from repeating that step.
 */
package app.contentmanagement;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.BaseBindingFragment;

import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment;

/** @noinspection ALL*/
public abstract class HiltContainerFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManagerHolder
{
    /**
     * Marked volatile so that generatedComponent's first, unlocked null check reads a completely
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object that serialises manager creation, one per fragment instance.
     */
    public final Object componentLock;
    /**
     * Holds the get-context-fix flag. If true, getContext returns the wrapper even when the base
     * context has become null.
     */
    public boolean hasParentContext;
    public boolean injected;
    public ContextWrapper componentContext;

    public HiltContainerFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Passes when nothing is wrapped yet, or when the wrapped context belongs to this same
        // activity. A different activity fails, since the old wrapper would otherwise stay in use.
        final ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        // The casts demand that the component implement ManageContentsContainerEntryPoint and that
        // this object be a ManageContentsContainerFragment. Calling getClass on a null component
        // throws NullPointerException.
        if (!this.injected) {
            this.injected = true;
            final ManageContentsContainerEntryPoint entryPoint = (ManageContentsContainerEntryPoint) this.generatedComponent();
            final ManageContentsContainerFragment fragment = (ManageContentsContainerFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // Same single-run setup as the Activity overload, without its activity comparison.
        super.onAttach(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            final ManageContentsContainerEntryPoint entryPoint = (ManageContentsContainerEntryPoint) this.generatedComponent();
            final ManageContentsContainerFragment fragment = (ManageContentsContainerFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper, so views inflated here resolve against this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() creates the manager on first use.
        this.generatedComponent();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager once, guarded by double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's wrapper around the default factory builds Hilt view models and hands any other
        // view model to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Builds the wrapper on the first call only, from the base context available then; later
        // calls reuse it.
        if (this.componentContext == null) {
            final Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the flag was set, matching normal Fragment behaviour.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
