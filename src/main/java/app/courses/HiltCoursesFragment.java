package app.courses;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;

import app.analytics.AnalyticsTracker;
import app.catalog.CourseFilter;
import app.catalog.CourseNavigator;
import app.core.BaseBindingFragment;
import app.di3.AppComponent;
import app.di3.ScopedComponent;
import app.rooms.RoomsHomePresenter;
import O7.a_2;
import Ra.d_2;
import rb.c0_2;
import V6.f_2;
import V6.j;
import X6.b_2;

import net.ralterex.medad.courses.CoursesFragment;

/**
 * Sets up the injection context and injects fields for CoursesFragment, which must be the only
 * subclass since injectFields casts to it.
 */
public abstract class HiltCoursesFragment<VB extends r2.a_2> extends BaseBindingFragment<VB> implements b_2 {

    public j componentManager;
    public boolean contextFromInjector;
    public volatile f_2 componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override  // X6.b_2
    public final Object d() {
        // Double-checked lock builds the component holder once; the field is volatile so other
        // threads see it fully built.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new f_2(this);
                }
            }
        }
        return this.componentManagerInstance.d();
    }

    @Override  // androidx.fragment.app.Fragment
    public final e0_2 g() {
        e0_2 viewModelProvider = super.g();
        return c0_2.o(this, viewModelProvider);
    }

    public final void initContext() {
        // Runs once; later calls keep the first wrapped context.
        if (this.componentManager == null) {
            Context fragmentContext = super.o();
            this.componentManager = new j(fragmentContext, this);
            this.contextFromInjector = d_2.y(super.o());
        }
    }

    public final void injectFields() {
        // The flag stops a second attach from injecting the fields again.
        if (!this.injected) {
            this.injected = true;
            AuthRepository scopedComponent = (AuthRepository) d();
            CoursesFragment coursesFragment = (CoursesFragment) this;
            AppComponent appComponent = ((ScopedComponent) scopedComponent).parent;
            coursesFragment.analyticsTracker = (AnalyticsTracker) appComponent.localSourceProvider.get();
            coursesFragment.courseNavigator = (CourseNavigator) appComponent.remoteSourceProvider.get();
            coursesFragment.courseRepository = (RoomsHomePresenter) appComponent.syncProvider.get();
            coursesFragment.courseFilter = (CourseFilter) appComponent.notificationProvider.get();
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final void D(Activity activity) {
        this.Z = true;
        j componentManager = this.componentManager;
        // Fails when the fragment is attached again to a different activity than the one its
        // context wraps.
        a_2.e(componentManager == null || f_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFields();
    }

    @Override  // androidx.fragment.app.Fragment
    public final LayoutInflater K(Bundle bundle) {
        LayoutInflater localLayoutInflater = super.K(bundle);
        // Inflaters are cloned onto the wrapped context so views they inflate can reach the same
        // injection scope.
        return localLayoutInflater.cloneInContext(new j(localLayoutInflater, this));
    }

    @Override  // androidx.fragment.app.Fragment
    public final void E(Context context) {
        super.E(context);
        initContext();
        injectFields();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context o() {
        // Returns null before attach unless the context came from the injector, so callers can't
        // get a context too early.
        if (super.o() == null && !this.contextFromInjector) {
            return null;
        }
        initContext();
        return this.componentManager;
    }
}
