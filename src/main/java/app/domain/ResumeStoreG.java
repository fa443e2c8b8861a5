package app.domain;

import app.flow.SuspendingCollector;
import coroutine.Continuation;

/**
 * Holds the result and label for the collector's dispatch call across a suspension.
 */
public final class ResumeStoreG extends coroutine2.Continuation {
    public Object result;
    public int label;
    public final SuspendingCollector owner;

    public ResumeStoreG(SuspendingCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // The first argument is null because the collector resumes from the state kept here.
        return owner.dispatch(null, this);
    }
}
