/*
 * Collector that accepts each value, checks by cast and dereference that it is a non-null Boolean,
 * and otherwise ignores it.
 */
package app.wallet;

public final class NoOpCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        ((Boolean) value).getClass();
        return kotlin.Unit.INSTANCE;
    }
}
