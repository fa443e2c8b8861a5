package app.di3;

/**
 * Service-level component; its single provider is created once per instance.
 */
public final class ServiceComponent implements V6.a_2, V6.e_2, X6.a_2 {
   public final ServiceComponent self;
   public final AppComponent parent;
   public final Y6.c_2 provider;

   public ServiceComponent(AppComponent parent) {
      this.self = this;
      this.parent = parent;
      // The ObjectProvider is wrapped by Y6.a_2.a, so callers go through that wrapper, not the raw
      // factory.
      this.provider = Y6.a_2.a(new ObjectProvider());
   }
}
