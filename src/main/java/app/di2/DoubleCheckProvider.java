/*
 * Wraps a factory so that its first result is created once and then returned on every later call.
 * of skips wrapping a provider that already caches. get reads the volatile instance without
 * locking once it is set; otherwise it locks, checks again and calls the factory.
 */
package app.di2;

public final class DoubleCheckProvider<T> implements Provider<T> {
    /**
     * A sentinel distinct from any factory result, so a null result is cached like any other
     * value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Provider<T> factory;

    /**
     * instance must start as UNINITIALIZED, which only this method sets; a provider made with new
     * has a null instance, and its get returns null without calling the factory.
     */
    public static <T> Provider<T> of(Provider<T> factory) {
        if (factory instanceof DoubleCheckProvider) {
            return factory;
        }
        DoubleCheckProvider<T> doubleCheckProvider = new DoubleCheckProvider<>();
        doubleCheckProvider.instance = UNINITIALIZED;
        doubleCheckProvider.factory = factory;
        return doubleCheckProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        Object object = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (object == uninitialized) {
            synchronized (this) {
                object = this.instance;
                if (object == uninitialized) {
                    // The lock is reentrant, so if the factory calls get on this provider from the
                    // same thread, the inner call can finish and store a value before this one
                    // does.
                    object = this.factory.get();
                    Object current = this.instance;
                    // a recursive call may already have stored a different value
                    if (current != uninitialized && current != object) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + object + ". This is likely due to a circular dependency.");
                    }
                    this.instance = object;
                    // Cleared once the value is stored, so the factory and anything it references
                    // can be released; it is never called again.
                    this.factory = null;
                }
            }
        }
        return (T) object;
    }
}
