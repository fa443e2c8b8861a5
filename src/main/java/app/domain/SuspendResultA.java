package app.domain;

import coroutine2.Continuation;

/**
 * Holds the suspended state of the owner's flush call between suspension and resumption.
 */
public final class SuspendResultA extends Continuation {
    public Object result;
    public int label;
    public final CacheFlushSource owner;

    public SuspendResultA(CacheFlushSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.flush(this);
    }
}
