package app.wallet;

/**
 * Collector that consumes Boolean values and does nothing with them.
 */
public final class NoOpCollector implements d8.g_2 {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object g(Object value, F7.c_2 continuation) {
        ((Boolean) value).getClass();
        return B7.z_2.a;
    }
}
