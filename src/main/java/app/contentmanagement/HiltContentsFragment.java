package app.contentmanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.BaseBindingFragment;

import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment;

/** @noinspection ALL*/
public abstract class HiltContentsFragment<VB extends r2.a_2> extends BaseBindingFragment<VB> implements X6.b_2
{
    public volatile V6.f_2 componentManager;
    public final Object componentLock;
    public boolean hasParentContext;
    public boolean injected;
    public V6.j componentContext;

    public HiltContentsFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void D(final Activity activity) {
        // Sets the same flag that the superclass attach sets, because this override does not call
        // super.
        this.Z = true;
        final V6.j componentContext = this.componentContext;
        // A retained fragment reattached to a different activity throws here.
        O7.a_2.e(componentContext == null || V6.f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        // Guarded so that the activity and context attach paths inject only once.
        if (!this.injected) {
            this.injected = true;
            final ManageContentsEntryPoint entryPoint = (ManageContentsEntryPoint) this.d();
            final ManageContentsFragment fragment = (ManageContentsFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void E(final Context context) {
        super.E(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            final ManageContentsEntryPoint entryPoint = (ManageContentsEntryPoint) this.d();
            final ManageContentsFragment fragment = (ManageContentsFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater K(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.K(bundle);
        // The wrapping context lets views inflated by this fragment use its injection component.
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
            this.hasParentContext = Ra.d_2.y(super.o());
        }
    }

    @Override
    public final Context o() {
        // Returns null only before attach and when no parent context was recorded.
        if (super.o() == null && !this.hasParentContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
