package dagger.hilt.android.internal.managers;

/**
 * The public wrapper Hilt generates for this package-private entry point, so the
 * activity-retained component (app.di3.ServiceComponent) can implement it from another package.
 */
public interface HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
    extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
}
