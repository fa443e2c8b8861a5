package app.component;

/**
 * Hilt-style injector: an injector interface that the component implements.
 */
public interface ServiceInjector {
}
