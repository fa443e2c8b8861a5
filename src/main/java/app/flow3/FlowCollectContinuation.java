/*
 * Continuation for a suspended IntegrityTokenFetcher.requestToken call. It keeps the resume label,
 * the delivered result and a saved value. When resumed, it calls requestToken again and passes
 * itself in.
 */
package app.flow3;

import coroutine2.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object savedValue;
    public final IntegrityTokenFetcher collector;

    public FlowCollectContinuation(final IntegrityTokenFetcher $receiver, ContinuationImpl $completion) {
        super($completion);
        this.collector = $receiver;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return collector.requestToken(null, this);
    }
}
