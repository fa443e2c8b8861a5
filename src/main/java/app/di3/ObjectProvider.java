package app.di3;

/**
 * Each get() returns a new RetainedLifecycleImpl; sharing depends on the wrapper that ServiceComponent puts
 * around it.
 */
public final class ObjectProvider implements javax.inject.Provider<Object> {
   @Override
   public final Object get() {
      return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
   }
}
