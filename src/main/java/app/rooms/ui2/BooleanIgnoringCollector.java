/*
 * Collects values and drops each one; the cast makes a non-Boolean value throw ClassCastException,
 * and getClass() makes null throw NullPointerException.
 */
package app.rooms.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BooleanIgnoringCollector implements FlowCollector {
    public static final BooleanIgnoringCollector INSTANCE = new BooleanIgnoringCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ((Boolean) value).getClass();
        return Unit.INSTANCE;
    }
}
