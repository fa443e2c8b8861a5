package app.contentmanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.BaseBindingFragment;

import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment;

/** @noinspection ALL*/
public abstract class HiltContainerFragment<VB extends r2.a_2> extends BaseBindingFragment<VB> implements X6.b_2
{
    /**
     * Volatile, so the double-checked locking in d() publishes the fully built manager to other
     * threads.
     */
    public volatile V6.f_2 componentManager;
    public final Object componentLock;
    public boolean hasParentContext;
    public boolean injected;
    public V6.j componentContext;

    public HiltContainerFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void D(final Activity activity) {
        this.Z = true;
        final V6.j componentContext = this.componentContext;
        // A retained fragment reattached to a different activity fails this check and throws.
        O7.a_2.e(componentContext == null || V6.f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        // Injection happens at most once, even though both attach callbacks try to do it.
        if (!this.injected) {
            this.injected = true;
            final ManageContentsContainerEntryPoint entryPoint = (ManageContentsContainerEntryPoint) this.d();
            final ManageContentsContainerFragment fragment = (ManageContentsContainerFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void E(final Context context) {
        super.E(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            final ManageContentsContainerEntryPoint entryPoint = (ManageContentsContainerEntryPoint) this.d();
            final ManageContentsContainerFragment fragment = (ManageContentsContainerFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater K(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.K(bundle);
        // The inflater is cloned around a wrapping context, so views inflated here resolve the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(new V6.j(onGetLayoutInflater, this));
    }

    @Override
    public final Object d() {
        // Lazily creates the component manager once, guarded by double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new V6.f_2(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override
    public final androidx.lifecycle.e0_2 g() {
        return rb.c0_2.o(this, super.g());
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            final Context context = super.o();
            this.componentContext = new V6.j(context, this);
            // Recorded only on the first call; later calls keep the wrapper built from the first
            // context.
            this.hasParentContext = Ra.d_2.y(super.o());
        }
    }

    @Override
    public final Context o() {
        // Returns null only before attach; once a parent context exists, callers always get the
        // wrapper.
        if (super.o() == null && !this.hasParentContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
