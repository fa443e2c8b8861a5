/*
 * Service-level Hilt component. Its Builder takes the app component and makes a new instance on
 * each build(); the Service passed to service() is not kept. Each instance holds three providers,
 * each wrapped in DoubleCheck. It also serves as the background and sync service injectors.
 */
package app.di3;

import app.background.BackgroundServiceInjector;
import app.sync.SyncServiceInjector;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LazyProviders implements GeneratedComponent, dagger.hilt.android.components.ServiceComponent, BackgroundServiceInjector, SyncServiceInjector {
   public final AppComponent parent;
   public final Provider<Object> firstProvider;
   public final Provider<Object> secondProvider;
   public final Provider<Object> thirdProvider;

   public LazyProviders(AppComponent parent) {
      this.parent = parent;
      // DoubleCheck defers creation to the first get() and then returns that same object, so each
      // field yields one value per LazyProviders instance.
      this.firstProvider = DoubleCheck.provider(new ComponentProvider(parent, this, 0, 0));
      this.secondProvider = DoubleCheck.provider(new ComponentProvider(parent, this, 2, 0));
      this.thirdProvider = DoubleCheck.provider(new ComponentProvider(parent, this, 1, 0));
   }

   /** Built by ServiceComponentManager for each Hilt service. */
   public static final class Builder implements ServiceComponentBuilder {
      private final AppComponent parent;

      public Builder(AppComponent parent) {
         this.parent = parent;
      }

      @Override
      public final ServiceComponentBuilder service(Service service) {
         return this;
      }

      @Override
      public final dagger.hilt.android.components.ServiceComponent build() {
         return new LazyProviders(this.parent);
      }
   }
}
