/*
 * Suspend block with a Unit receiver that, when run, starts a separate ObserveStateCoroutine for
 * one content inside a chapter. The new coroutine is launched in the view model's scope rather
 * than the caller's, so it keeps running after this block returns and stops only when the view
 * model is cleared.
 */
package app.contentmanagement;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/** @noinspection ALL*/
public final class OpenChapterContentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManageContentsViewModel this$0;
    public final String $contentId;
    public final String $chapterId;

    public OpenChapterContentCoroutine(final ManageContentsViewModel this$0, final String $contentId, final String $chapterId, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$contentId = $contentId;
        this.$chapterId = $chapterId;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // The first argument is dropped; each run gets a fresh copy with the same view model and
        // ids.
        return new OpenChapterContentCoroutine(this.this$0, this.$contentId, this.$chapterId, continuation);
    }

    @Override
    public final Object invoke(final Object o0, final Object o1) {
        // The receiver must be Unit or the cast throws. The body's result is discarded, and Unit
        // is returned.
        final OpenChapterContentCoroutine coroutine = (OpenChapterContentCoroutine) this.create((Unit) o0, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // Launched without waiting, so this block finishes as soon as the launch is scheduled.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveStateCoroutine(this.this$0, this.$contentId, this.$chapterId, null));
        return Unit.INSTANCE;
    }
}
