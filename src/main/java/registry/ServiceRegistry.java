package registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Worker factories by worker class name, read by work.bridge.ServiceBridge (the role of
 * HiltWorkerFactory's map). Empty unless a worker registers itself.
 */
public final class ServiceRegistry {
    public static final Map<String, Object> services = new HashMap<>();

    private ServiceRegistry() {
    }
}
