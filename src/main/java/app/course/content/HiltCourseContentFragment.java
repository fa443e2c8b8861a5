package app.course.content;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;

import app.core.BaseBindingFragment;
import app.viewutil.ViewFinder;

/**
 * Base fragment that wraps its context and inflater and injects at most once per instance.
 */
public abstract class HiltCourseContentFragment<vB extends r2.a_2> extends BaseBindingFragment<vB> implements X6.b_2 {
    public volatile V6.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean contextRetrieved;
    public V6.j hiltContext;
    public boolean injected = false;

    @Override
    public final void D(Activity activity) {
        this.Z = true;
        V6.j hiltContextWrapper = this.hiltContext;
        // Reattaching to a different activity fails this check, so an instance must not outlive
        // its activity.
        O7.a_2.e(hiltContextWrapper == null || V6.f_2.b(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        // Whichever attach callback runs first does the injection, and the flag makes the other
        // skip it.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) d();
            CourseContentFragment fragment = (CourseContentFragment) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final void E(Context context) {
        super.E(context);
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) d();
            CourseContentFragment fragment = (CourseContentFragment) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater K(Bundle bundle) {
        LayoutInflater inflater = super.K(bundle);
        // The inflater is cloned over the wrapping context so that inflated views receive it.
        return inflater.cloneInContext(new V6.j(inflater, this));
    }

    // Creates the component manager once, with double-checked locking.
    @Override
    public final Object d() {
        // The field is volatile, so this unlocked check never sees a half-built manager.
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
    public final e0_2 g() {
        return ViewFinder.createViewModelFromFragment(this, super.g());
    }

    public final void initializeContext() {
        if (this.hiltContext == null) {
            Context context = super.o();
            this.hiltContext = new V6.j(context, this);
            // contextRetrieved is set only once, when the wrapper is first created.
            this.contextRetrieved = Ra.d_2.y(super.o());
        }
    }

    @Override
    public final Context o() {
        // Before attach, this returns null unless contextRetrieved was set, rather than wrapping a
        // null context.
        if (super.o() == null && !this.contextRetrieved) {
            return null;
        }
        initializeContext();
        return this.hiltContext;
    }
}
