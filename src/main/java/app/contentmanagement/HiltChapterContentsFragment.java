package app.contentmanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.BaseBindingFragment;

import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment;

/** @noinspection ALL*/
public abstract class HiltChapterContentsFragment<VB extends r2.a_2> extends BaseBindingFragment<VB> implements X6.b_2
{
    public volatile V6.f_2 componentManager;
    public final Object componentLock;
    public boolean hasParentContext;
    public boolean injected;
    public V6.j componentContext;

    public HiltChapterContentsFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void D(final Activity activity) {
        // Sets the attach flag directly because super is not called here.
        this.Z = true;
        final V6.j componentContext = this.componentContext;
        // Throws when a retained fragment attaches to a different activity.
        O7.a_2.e(componentContext == null || V6.f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        // Injection is guarded so that it runs once across both attach overloads.
        if (!this.injected) {
            this.injected = true;
            final ManageContentsInChapterEntryPoint entryPoint = (ManageContentsInChapterEntryPoint) this.d();
            final ManageContentsInChapterFragment fragment = (ManageContentsInChapterFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void E(final Context context) {
        super.E(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            final ManageContentsInChapterEntryPoint entryPoint = (ManageContentsInChapterEntryPoint) this.d();
            final ManageContentsInChapterFragment fragment = (ManageContentsInChapterFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater K(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.K(bundle);
        // Views inflated with this clone see a context tied to this fragment's component.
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
            // Computed only when the wrapper is first created.
            this.hasParentContext = Ra.d_2.y(super.o());
        }
    }

    @Override
    public final Context o() {
        // Before attach, with no recorded parent, callers get null rather than a wrapper.
        if (super.o() == null && !this.hasParentContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
