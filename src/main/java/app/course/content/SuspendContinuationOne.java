/*
 * Continuation holding a FlowTransform: invokeSuspend stores the result it is resumed with, marks
 * state, then calls transform again with null and this object, returning whatever transform
 * returns.
 */
package app.course.content;

import app.core.FlowTransform;

public final class SuspendContinuationOne extends H7.c_2 {
    public Object result;
    public int state;
    public final FlowTransform this$0;

    public SuspendContinuationOne(FlowTransform flowTransform, F7.c_2 continuation) {
        super(continuation);
        this.this$0 = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit flags a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.transform((Object) null, this);
    }
}
