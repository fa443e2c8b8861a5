package app.di3;

/**
 * Hilt-style injector: an injector interface that the component implements.
 */
public interface ViewInjector {
}
