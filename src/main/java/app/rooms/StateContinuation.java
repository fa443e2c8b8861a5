/*
 * Continuation for the suspending FlowTransform.transform: invokeSuspend keeps the resume value,
 * flags label and calls transform again with itself.
 */
package app.rooms;

import app.core.FlowTransform;
import coroutine.Continuation;
import coroutine2.ContinuationImpl;

/* Continuation of the suspending FlowTransform.transform call. */
public final class StateContinuation extends ContinuationImpl {
    public final FlowTransform machine;
    public int label;
    public Object result;

    public StateContinuation(FlowTransform flowTransform, Continuation continuation) {
        super(continuation);
        this.machine = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption, while the lower bits still hold the step
        // reached.
        this.label |= Integer.MIN_VALUE;
        return this.machine.transform(null, this);
    }
}
