package app.domain;

import coroutine2.Continuation;

/**
 * Holds the state of the owner's load call across a suspension.
 */
public final class SuspendResultB extends Continuation {

    public Object result;
    public final CacheStore owner;
    public int label;

    public SuspendResultB(CacheStore owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // The first argument is null because load resumes from the state in this object.
        return this.owner.load(null, this);
    }
}
