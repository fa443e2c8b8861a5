/*
 * Flow collector that casts each value to Boolean, discards it and returns Unit; the single
 * stateless INSTANCE serves every use.
 */
package app.usermanagement;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class BooleanIgnoringCollector implements FlowCollector {

    public static final BooleanIgnoringCollector INSTANCE = new BooleanIgnoringCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ((Boolean) value).getClass();
        return Unit.INSTANCE;
    }
}
