/*
 * Flow collector that takes each emitted value as a Boolean, discards it and returns Unit. The
 * four shared instances differ only in kind, and every branch of emit does the same work.
 */
package app.rooms.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpBooleanConsumer implements FlowCollector {
    /**
     * Kind 3, and any value other than 0, 1 or 2, falls to the default branch.
     */
    public static final NoOpBooleanConsumer ZERO = new NoOpBooleanConsumer(0);
    public static final NoOpBooleanConsumer ONE = new NoOpBooleanConsumer(1);
    public static final NoOpBooleanConsumer TWO = new NoOpBooleanConsumer(2);
    public static final NoOpBooleanConsumer THREE = new NoOpBooleanConsumer(3);
    public final int kind;

    public NoOpBooleanConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).getClass();
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).getClass();
                return Unit.INSTANCE;
            case 2:
                ((Boolean) obj).getClass();
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).getClass();
                return Unit.INSTANCE;
        }
    }
}
