/*
 * Fragment base that wraps the fragment's context and layout inflater in a HiltContextWrapper
 * bound to this fragment, and lazily creates one HiltComponentManager. D and E end in the same
 * one-time step guarded by injected, so whichever runs first performs it. initComponentContext
 * builds componentContext once from super.o(), and o() afterwards returns that wrapper.
 */
package app.ui.hilt2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;

import app.check.Preconditions;
import app.core.BaseBindingFragment;
import app.hilt.component.ComponentManager;
import app.hilt.internal.HiltComponentManager;
import app.hilt.internal.HiltContextWrapper;
import app.hilt.util.HiltContextUtils;
import app.ui.binding.ViewFinder;
import app.ui.viewbinding.ViewBinding;

import net.ralterex.medad.rooms.rooms_management.recordingsManagement.ManageRecordingsFragment;

public abstract class HiltManageRecordingsBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements ComponentManager {
    public final Object componentLock = new Object();
    public HiltContextWrapper componentContext;
    public volatile HiltComponentManager componentManager;
    public boolean hasParentContext;
    public boolean injected;

    public HiltManageRecordingsBase() {
        injected = false;
    }

    @Override
    public final void D(Activity activity) {
        Z = true;
        HiltContextWrapper attachedContext = componentContext;
        // A repeated attach is allowed only for the same activity that the existing
        // componentContext already wraps; a different activity fails this check.
        Preconditions
                .check(
                        attachedContext == null || HiltComponentManager.getActivity(attachedContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
                );
        initComponentContext();
        if (!injected) {
            injected = true;
            // only the component and fragment types are checked; nothing is injected
            Contentable injector = (Contentable) generatedComponent();
            ManageRecordingsFragment fragment = (ManageRecordingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void E(Context context) {
        super.E(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            Contentable injector = (Contentable) generatedComponent();
            ManageRecordingsFragment fragment = (ManageRecordingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater K(Bundle bundle) {
        LayoutInflater inflater = super.K(bundle);
        // The cloned inflater keeps the original's settings, but views inflated through it receive
        // the Hilt wrapper as their context.
        return inflater
                .cloneInContext(
                        new HiltContextWrapper(inflater, this)
                );
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager; volatile makes the published instance visible.
                if (componentManager == null) {
                    componentManager = new HiltComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final e0_2 g() {
        return ViewFinder.wrapFactory(this, super.g());
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            Context context = super.o();
            componentContext = new HiltContextWrapper(context, this);
            // Recorded only together with the first wrapper, so later calls to o() keep returning
            // the wrapper even if super.o() becomes null.
            hasParentContext = HiltContextUtils.isHiltContext(super.o());
        }
    }

    @Override
    public final Context o() {
        // With no base context and no Hilt parent, null is returned and no wrapper is built around
        // a null context.
        if (super.o() == null && !hasParentContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
