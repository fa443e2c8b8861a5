package uploadaction;

/**
 * Hilt-style injector: an injector interface that the component implements.
 */
public interface UploadActionReceiverInjector {
}
