package app.di3;

import app.background.BackgroundServiceInjector;
import app.sync.SyncServiceInjector;

/**
 * Holds three wrapped ComponentProvider instances for the background and sync service injectors.
 */
public final class LazyProviders implements X6.a_2, BackgroundServiceInjector, SyncServiceInjector {
   public final AppComponent parent;
   public final Y6.c_2 firstProvider;
   public final Y6.c_2 secondProvider;
   public final Y6.c_2 thirdProvider;

   public LazyProviders(AppComponent parent) {
      this.parent = parent;
      // The third argument selects the binding; note second uses id 2 and third uses id 1, so
      // field order does not match id order.
      this.firstProvider = Y6.a_2.a(new ComponentProvider(parent, this, 0, 0));
      this.secondProvider = Y6.a_2.a(new ComponentProvider(parent, this, 2, 0));
      this.thirdProvider = Y6.a_2.a(new ComponentProvider(parent, this, 1, 0));
   }
}
