/*
 * Suspend block with a Unit receiver that reopens one content by calling the view model's
 * openContent with the id captured at construction. LoadContentCoroutine2 passes it to
 * launchCollect as the step after the order is saved.
 */
package app.contentmanagement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/** @noinspection ALL*/
public final class OpenContentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ManageContentsViewModel this$0;
    public final String $contentId;

    public OpenContentCoroutine(final ManageContentsViewModel this$0, final String $contentId, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$contentId = $contentId;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new OpenContentCoroutine(this.this$0, this.$contentId, continuation);
    }

    @Override
    public final Object invoke(final Object o0, final Object o1) {
        // A first argument that is not Unit fails the cast. create then ignores it, so every run
        // reuses the stored view model and id.
        final OpenContentCoroutine coroutine = (OpenContentCoroutine) this.create((Unit) o0, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // Called without suspending, so the block completes as soon as openContent returns.
        this.this$0.openContent(this.$contentId);
        return Unit.INSTANCE;
    }
}
