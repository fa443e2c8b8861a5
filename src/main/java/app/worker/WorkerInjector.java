package app.worker;

/**
 * Hilt-style injector: an injector interface that the component implements.
 */
public interface WorkerInjector {
}
