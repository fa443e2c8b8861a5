package app.contentmanagement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

/** @noinspection ALL*/
public final class LoadContentInChapterCoroutine extends SuspendLambda implements Function2 {
    public final ManageContentsViewModel this$0;
    public final String $contentId;
    public final String $chapterId;

    public LoadContentInChapterCoroutine(final ManageContentsViewModel this$0, final String $contentId, final String $chapterId, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$contentId = $contentId;
        this.$chapterId = $chapterId;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new LoadContentInChapterCoroutine(this.this$0, this.$contentId, this.$chapterId, continuation);
    }

    @Override
    public final Object invoke(final Object o0, final Object o1) {
        final LoadContentInChapterCoroutine coroutine = (LoadContentInChapterCoroutine) this.create((CoroutineScope) o0, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // Saves the order within the chapter first, then reopens the content.
        this.this$0.launchCollect(null, new SaveContentsOrderCoroutine2(this.this$0, this.$contentId, this.$chapterId, null), new OpenContentInChapterCoroutine(this.this$0, this.$contentId, null));
        return Unit.INSTANCE;
    }
}
