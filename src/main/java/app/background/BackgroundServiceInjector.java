package app.background;

/**
 * Hilt-style injector: an injector interface that the component implements.
 */
public interface BackgroundServiceInjector {
}
