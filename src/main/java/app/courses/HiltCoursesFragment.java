/*
 * Base class for CoursesFragment that connects it to Hilt. It lazily builds a
 * FragmentComponentManager, wraps the fragment's context and layout inflater with the component's
 * context, and on attach copies four dependencies from the parent AppComponent into
 * CoursesFragment's fields. Both onAttach overloads run initContext and then injectFields, and
 * flags ensure each of those steps takes effect once per instance. getContext hands callers the
 * wrapped context instead of the raw one.
 */
package app.courses;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import analytics.AnalyticsTracker;
import app.component.ComponentManager;
import coursetools.CourseFilter;
import coursetools.CourseNavigator;
import app.core.BaseBindingFragment;
import app.di3.AppComponent;
import app.di3.ScopedComponent;
import net.ralterex.medad.rooms.RoomsHomePresenter;

import net.ralterex.medad.courses.CoursesFragment;

public abstract class HiltCoursesFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements ComponentManager {

    public ContextWrapper componentManager;
    public boolean contextFromInjector;
    /**
     * volatile, so the unlocked read in generatedComponent sees a fully built manager from any
     * thread.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating a manager.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance.generatedComponent();
    }

    @Override  // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelProvider = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so that view models requested by this fragment are created
        // through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, viewModelProvider);
    }

    public final void initContext() {
        // Acts only while no wrapper exists, so later calls keep the first wrapper and flag.
        if (this.componentManager == null) {
            Context fragmentContext = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(fragmentContext, this);
            // Stored for getContext, which consults it when the base context is null.
            this.contextFromInjector = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFields() {
        // injected is set before the fields are filled, so a second onAttach does not replace
        // fields that are already set.
        if (!this.injected) {
            this.injected = true;
            Object scopedComponent = generatedComponent();
            // Any subclass that is not a CoursesFragment throws ClassCastException here when it
            // attaches.
            CoursesFragment coursesFragment = (CoursesFragment) this;
            AppComponent appComponent = ((ScopedComponent) scopedComponent).parent;
            // Each field takes one get() from a provider of the parent component, cast to the
            // field's type; a provider that yields another type makes the cast throw
            // ClassCastException.
            coursesFragment.analyticsTracker = (AnalyticsTracker) appComponent.localSourceProvider.get();
            coursesFragment.courseNavigator = (CourseNavigator) appComponent.remoteSourceProvider.get();
            coursesFragment.onlineSessionNavigator = (RoomsHomePresenter) appComponent.syncProvider.get();
            coursesFragment.courseFilter = (CourseFilter) appComponent.notificationProvider.get();
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // If a wrapper already exists, the new activity must be the one it was built for;
        // reattaching to a different activity fails this check and throws IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFields();
    }

    @Override  // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment's inflater are created under the component wrapper
        // rather than the plain context.
        return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFields();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the fragment has no base context and contextFromInjector is
        // false; otherwise it ensures the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextFromInjector) {
            return null;
        }
        initContext();
        return this.componentManager;
    }
}
