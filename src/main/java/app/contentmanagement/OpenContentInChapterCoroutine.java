/*
 * Suspend block with a Unit receiver that reopens one content through the view model's
 * openContent, using the id captured when it was built. LoadContentInChapterCoroutine hands it to
 * launchCollect after its chapter order-saving step.
 */
package app.contentmanagement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/** @noinspection ALL*/
public final class OpenContentInChapterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManageContentsViewModel this$0;
    public final String $contentId;

    public OpenContentInChapterCoroutine(final ManageContentsViewModel this$0, final String $contentId, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$contentId = $contentId;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new OpenContentInChapterCoroutine(this.this$0, this.$contentId, continuation);
    }

    @Override
    public final Object invoke(final Object o0, final Object o1) {
        // The receiver has to be Unit for this cast to pass. create discards it, so each run works
        // only from the stored view model and id.
        final OpenContentInChapterCoroutine coroutine = (OpenContentInChapterCoroutine) this.create((Unit) o0, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // Not a suspending call, so the block ends right after openContent returns.
        this.this$0.openContent(this.$contentId);
        return Unit.INSTANCE;
    }
}
