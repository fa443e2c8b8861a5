/*
 * Saved state of a suspended TrackedFlowCollector.emit call. When resumed, it keeps the result,
 * marks label with its sign bit, and re-enters emit with a null value and itself.
 */
package app.rooms.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TrackedFlowCollector this$0;

    public ResultFetchContinuation(TrackedFlowCollector transformingBack, Continuation continuation) {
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
