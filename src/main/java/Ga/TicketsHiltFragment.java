package Ga;

import app.core.BaseBindingFragment;

import V6.f_2;
import V6.j;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;

import net.ralterex.medad.ticket.TicketsFragment;

import rb.c0_2;

/**
 * Base fragment that builds and caches the TicketsFragmentComponent and wraps this fragment's
 * context and inflater.
 */
public abstract class TicketsHiltFragment<vB extends r2.a_2> extends BaseBindingFragment<vB> implements X6.b_2 {

    public j componentContext;
    public boolean contextPending;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public TicketsHiltFragment() {
        super();
    }

    @Override
    public final void D(Activity activity) {
        // The attached flag is set before the context check, so it stays set even when the check
        // fails.
        Z = true;
        j contextWrapper = this.componentContext;
        // A re-attach must use the same activity as the existing wrapper, or this check fails.
        O7.a_2.e(contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectIfNeeded();
        // The injected flag keeps the component work to a single run, whichever attach path comes
        // first.
        if (!this.injected) {
            this.injected = true;
            ((TicketsFragmentComponent) d()).getClass();
            TicketsFragment fragment = (TicketsFragment) this;
        }
    }

    @Override
    public final void E(Context context) {
        super.E(context);

        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((TicketsFragmentComponent) d()).getClass();
            TicketsFragment fragment = (TicketsFragment) this;
        }
    }

    @Override
    public final LayoutInflater K(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.K(savedInstanceState);
        // Inflated views receive the wrapped context, not the raw one.
        return localInflater.cloneInContext(new j(localInflater, this));
    }

    @Override
    public final Object d() {
        // Double-checked creation: the volatile field and the lock guarantee that only one manager
        // is ever built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override
    public final e0_2 g() {
        return c0_2.o(this, super.g());
    }

    public final void injectIfNeeded() {
        if (componentContext == null) {
            componentContext = new j(super.o(), this);
            contextPending = Ra.d_2.y(super.o());
        }
    }

    @Override
    public final Context o() {
        // Returns null while detached unless a context is still pending.
        if (super.o() == null && !contextPending) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }
}
