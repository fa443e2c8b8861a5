package app.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.BaseBindingFragment;
import checks.Preconditions;
import hiltcomponent.ComponentManager;
import hiltfactories.ViewFinder;
import hiltfix.HiltContextUtils;
import hiltmanagers.HiltComponentManager;
import hiltmanagers.HiltContextWrapper;
import net.ralterex.medad.course_management.usersManagement.UserExamAssignmentsFragment;
import viewbinding.ViewBinding;

/**
 * Hilt base for UserExamAssignmentsFragment; it matches the other Hilt fragment bases line for
 * line.
 */
public abstract class HiltUserExamAssignmentsFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements ComponentManager {

    public HiltContextWrapper componentManager;
    public boolean contextInjected;
    public volatile HiltComponentManager componentCache;
    public final Object componentLock;
    public boolean injected;

    public HiltUserExamAssignmentsFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        mCalled = true;
        HiltContextWrapper contextWrapper = componentManager;
        // Fails when the fragment is attached again to another activity, since the wrapper would
        // keep the old one.
        Preconditions.checkState(contextWrapper == null || HiltComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The injected flag makes the component step run once across both onAttach overloads.
        if(!injected) {
            injected = true;
            HiltUserExamAssignmentsComponent component = (HiltUserExamAssignmentsComponent) generatedComponent();
            UserExamAssignmentsFragment fragment = (UserExamAssignmentsFragment) this;
            // The component is only checked for null; nothing is assigned.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if(!injected) {
            injected = true;
            HiltUserExamAssignmentsComponent component = (HiltUserExamAssignmentsComponent) generatedComponent();
            UserExamAssignmentsFragment fragment = (UserExamAssignmentsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here see a context that carries this fragment.
        return layoutInflater.cloneInContext(new HiltContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile cache ensures a single manager.
        if(componentCache == null) {
            Object obj = (Object)componentLock;
            synchronized(obj) {
                if(componentCache == null) {
                    componentCache = new HiltComponentManager(this);
                }
            }
        }
        return componentCache.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if(componentManager == null) {
            // Built on first use and kept for the life of the fragment.
            componentManager = new HiltContextWrapper(super.getContext(), this);
            contextInjected = HiltContextUtils.isGetContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Gives null when detached unless the context fix flag was set on creation.
        if(super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }
}
