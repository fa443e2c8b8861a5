package exam.ui;

import app.core.BaseBindingFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;

import net.ralterex.medad.course_management.examsManagement.ExamUsersFragment;

import rb.c0_2;

/**
 * Hilt base for the exam users fragment: wraps the host context in a component context and injects
 * once, whichever attach callback runs first.
 */
public abstract class ExamUsersHiltBase<VB extends r2.a_2> extends BaseBindingFragment<VB> implements X6.b_2 {

    public V6.j componentContext;

    public boolean contextInitialized;

    /** {@inheritDoc} */
    @Override
    public final void D(Activity activity) {
        Z = true;
        V6.j ensureContext = componentContext;
        // A retained fragment re-attached to a new activity would keep a stale component context,
        // so a different activity fails here.
        O7.a_2.e(ensureContext == null || V6.f_2.b(ensureContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Both attach paths share this flag so injection happens at most once per instance.
        if (!injected) {
            injected = true;
            Contentable fragment = (Contentable) this.d();
            ExamUsersFragment fragment2 = (ExamUsersFragment) this;
            fragment.getClass();
        }
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new V6.j(super.o(), this);
            contextInitialized = Ra.d_2.y(super.o());
        }
    }

    /** {@inheritDoc} */
    @Override
    public final Context o() {
        // Returns null before attach unless the component context was already built, matching an
        // unattached fragment's behaviour.
        if (super.o() == null && !contextInitialized) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /** {@inheritDoc} */
    @Override
    public final void E(Context context) {
        super.E(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            Contentable fragment = (Contentable) this.d();
            ExamUsersFragment fragment2 = (ExamUsersFragment) this;
            fragment.getClass();
        }
    }

    @Override
    public final LayoutInflater K(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.K(savedInstanceState);
        // The inflater is cloned onto a component context so views inflated here resolve the same
        // component as the fragment.
        return layoutInflater.cloneInContext(new V6.j(layoutInflater, this));
    }

    public final Object componentLock = new Object();
    public volatile V6.f_2 componentManager;

    @Override
    public final Object d() {
        // Double-checked locking on a volatile field: the manager is created at most once even if
        // d() races across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new V6.f_2(this);
                }
            }
        }
        return this.componentManager.d();
    }

    public boolean injected = false;

    @Override
    public final e0_2 g() {
        return c0_2.o(this, super.g());
    }
}
