/*
 * Serves as the continuation while RoomFlowCollector.emit is suspended: on resumption it stores
 * the result, sets the top bit of label and calls emit again with a null value and itself.
 */
package app.rooms.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final RoomFlowCollector owner;

    public ContinuationWrapper(RoomFlowCollector roomFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = roomFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
