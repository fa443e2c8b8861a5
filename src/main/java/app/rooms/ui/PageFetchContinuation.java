/*
 * Holds the saved state of a suspended TrackedFlowCollector.emit call. On resumption it stores the
 * result, sets the sign bit of label to mark the call as a resumption, and calls emit again with
 * this continuation.
 */
package app.rooms.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TrackedFlowCollector this$0;

    public PageFetchContinuation(TrackedFlowCollector transformingBack, Continuation continuation) {
        super(continuation);
        this.this$0 = transformingBack;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
