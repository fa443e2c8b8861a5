/*
 * Activity-retained Hilt component, built by its Builder from the app component. It owns one
 * RetainedLifecycleImpl, created on first request and then cached, and returns it as the
 * activity-retained lifecycle. For each activity it hands out an ActivityBuilder, which creates an
 * ActivityComponent holding the app component, this retained component and the activity.
 */
package app.di3;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponent implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent, ActivityRetainedComponent {
   public final ServiceComponent self;
   public final AppComponent parent;
   public final javax.inject.Provider<Object> provider;

   public ServiceComponent(AppComponent parent) {
      this.self = this;
      this.parent = parent;
      // ObjectProvider's get() makes a new RetainedLifecycleImpl every time. DoubleCheck keeps the
      // first one, so every getActivityRetainedLifecycle() call on this component returns the same
      // object.
      this.provider = dagger.internal.DoubleCheck.provider(new ObjectProvider());
   }

   @Override
   public final ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call; each one uses this component as the retained parent of the
      // activity component it builds.
      return new ActivityBuilder(this.parent, this);
   }

   @Override
   public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast holds because RetainedLifecycleImpl implements ActivityRetainedLifecycle.
      return (ActivityRetainedLifecycle) this.provider.get();
   }

   /** Built by ActivityRetainedComponentManager once per retained activity scope. */
   public static final class Builder implements ActivityRetainedComponentBuilder {
      private final AppComponent parent;

      public Builder(AppComponent parent) {
         this.parent = parent;
      }

      @Override
      public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
         return this;
      }

      @Override
      public final ActivityRetainedComponent build() {
         return new ServiceComponent(this.parent);
      }
   }

   /** Builds the ActivityComponent of one activity. */
   public static final class ActivityBuilder implements ActivityComponentBuilder {
      private final AppComponent parent;
      private final ServiceComponent retained;
      /**
       * Set by activity(). build() passes it on as is, so it is null if activity() was not called
       * first.
       */
      private Activity activity;

      public ActivityBuilder(AppComponent parent, ServiceComponent retained) {
         this.parent = parent;
         this.retained = retained;
      }

      @Override
      public final ActivityComponentBuilder activity(Activity activity) {
         this.activity = activity;
         return this;
      }

      @Override
      public final dagger.hilt.android.components.ActivityComponent build() {
         return new ActivityComponent(this.parent, this.retained, this.activity);
      }
   }
}
