/*
 * A static map filled once when the class loads. Its one entry maps UploadWorker's class name to a
 * Provider that makes a new Factory on each get.
 */
package registry;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import net.ralterex.medad.data.worker.UploadWorker;

/**
 * Worker factories by worker class name, read by work.bridge.ServiceBridge (the role of
 * HiltWorkerFactory's map): each value is a Provider of the worker's factory.
 */
public final class ServiceRegistry {
    public static final Map<String, Object> services = new HashMap<>();

    static {
        services.put(UploadWorker.class.getName(), (Provider<UploadWorker.Factory>) UploadWorker.Factory::new);
    }

    private ServiceRegistry() {
    }
}
