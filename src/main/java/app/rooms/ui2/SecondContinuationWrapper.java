/*
 * Acts as the continuation for a suspended RoomFlowCollector.emit: when resumed it saves the
 * result, sets the top bit of label and re-enters emit with a null value and itself.
 */
package app.rooms.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int label;

    public SecondContinuationWrapper(RoomFlowCollector roomFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = roomFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }

    public final RoomFlowCollector owner;
}
