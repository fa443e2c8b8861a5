package app.di3;

/**
 * Each get() returns a new U6.g_2; sharing depends on the wrapper that ServiceComponent puts
 * around it.
 */
public final class ObjectProvider implements Y6.c_2 {
   @Override
   public final Object get() {
      return new U6.g_2();
   }
}
