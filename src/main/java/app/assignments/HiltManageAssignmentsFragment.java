package app.assignments;

import app.core.BaseBindingFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentManager;
import contextfix.HiltContextUtils;
import hilt.HiltComponentManager;
import hilt.HiltContextWrapper;
import ui.ViewBinding;
import util.Checks;
import view.ViewFinder;

import net.ralterex.medad.course_management.assignmentsManagement.ManageAssignmentsFragment;

/**
 * Base for the manage-assignments screen; identical wiring to the users fragment but injects
 * through InstructorCreator.
 */
public abstract class HiltManageAssignmentsFragment<vB extends ViewBinding> extends BaseBindingFragment<vB> implements ComponentManager {
    public boolean disableGetContext;
    public boolean injected = false;

    public volatile HiltComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    /**
     * Runs once per instance; the flag is set before the component lookup, so a failing cast still
     * marks it injected.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast throws if the generated component does not implement InstructorCreator.
            InstructorCreator instructorCreator = ((InstructorCreator) generatedComponent());
            ManageAssignmentsFragment fragment = ((ManageAssignmentsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller under the lock builds the manager; the volatile read keeps later
        // threads from seeing a half-built one.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new HiltComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * The fix flag is read only when the wrapper is first made.
     */
    public final void ensureComponentManager() {
        if (componentContext == null) {
            this.componentContext = new HiltContextWrapper(super.getContext(), this);
            this.disableGetContext = HiltContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context, only hand out the wrapper when the fix is disabled.
        if (super.getContext() == null && !disableGetContext) {
            // Before attach there is no base context, so null is returned unless the fix is
            // disabled.
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    public HiltContextWrapper componentContext;

    @Override
    public final void onAttach(Context context) {
        // super runs first so the base context exists before the wrapper is built around it.
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterInternal = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflaterInternal.cloneInContext(new HiltContextWrapper(layoutInflaterInternal, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        // The framework requires this flag after onAttach; super is not invoked here.
        this.mCalled = true;
        HiltContextWrapper contextWrapper = componentContext;
        // A retained fragment reattached to a new activity would fail this check.
        Checks.checkState(contextWrapper == null || HiltComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
