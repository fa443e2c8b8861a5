package app.domain;

import app.core.FlowTransform;
import coroutine.Continuation;

/**
 * Holds the result and label for the owner's transform call across a suspension.
 */
public final class ResumeStoreH extends coroutine2.Continuation {
    public Object result;
    public int label;
    public final FlowTransform owner;

    public ResumeStoreH(FlowTransform owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // The first argument is null because the owner restores its state from this continuation.
        return owner.transform(null, this);
    }
}
