/*
 * Resumes Registry.register: invokeSuspend stores the result, sets the high bit of resumeState and
 * calls register again with null and itself.
 */
package app.registry;

import coroutine2.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final Registry owner;

    public SuspendCallContinuation(Registry flDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = flDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;

        return owner.register(null, this);
    }
}
