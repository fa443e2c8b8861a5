package app.ui.hilt;

import app.core.BaseBindingFragment;

import V6.f_2;
import V6.j;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;

import net.ralterex.medad.flashcards.FlashCardsFragment;

import rb.c0_2;

/**
 * Base fragment that builds and caches the FlashCardsFragmentComponent and wraps this fragment's
 * context and inflater.
 */
public abstract class FlashCardsHiltFragment<vB extends r2.a_2> extends BaseBindingFragment<vB> implements X6.b_2 {
    
    public j componentContext;
    public boolean contextPending;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public FlashCardsHiltFragment() {

    }

    @Override
    public final void D(Activity activity) {
        // The attached flag is set before the context check, so it stays set even when the check
        // fails.
        Z = true;
        j contextWrapper = this.componentContext;
        // A second attach must use the same activity as the existing wrapper. Re-attaching to a
        // different one fails here.
        O7.a_2.e(contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectIfNeeded();
        // The injected flag makes the component work run only once across both attach paths.
        if (!this.injected) {
            this.injected = true;
            ((FlashCardsFragmentComponent) d()).getClass();
            FlashCardsFragment fragment = (FlashCardsFragment) this;
        }
    }

    @Override
    public final void E(Context context) {
        super.E(context);

        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((FlashCardsFragmentComponent) d()).getClass();
            FlashCardsFragment fragment = (FlashCardsFragment) this;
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
        // Double-checked creation: the volatile field plus the lock make concurrent callers share
        // a single manager.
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
        // Returns null before attach unless a context is still pending, so callers can detect a
        // detached fragment.
        if (super.o() == null && !contextPending) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }
}
