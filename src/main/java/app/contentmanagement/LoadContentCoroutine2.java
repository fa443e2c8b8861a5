/*
 * Two-argument suspend block that, when run, gives the view model's launchCollect a step that
 * saves the contents order for one content and chapter, followed by a step that reopens that
 * content. The body completes in a single pass.
 */
package app.contentmanagement;

import com.google.android.gms.internal.measurement.B1_2;

/** @noinspection ALL*/
public final class LoadContentCoroutine2 extends H7.j implements P7.p_2 {
    public final ManageContentsViewModel this$0;
    public final String $contentId;
    public final String $chapterId;

    public LoadContentCoroutine2(final ManageContentsViewModel this$0, final String $contentId, final String $chapterId, final F7.c_2 continuation) {
        this.this$0 = this$0;
        this.$contentId = $contentId;
        this.$chapterId = $chapterId;
        super(2, continuation);
    }

    @Override
    public final F7.c_2 create(final Object o, final F7.c_2 continuation) {
        // The first argument is ignored; each run gets a fresh copy carrying the same view model
        // and ids.
        return new LoadContentCoroutine2(this.this$0, this.$contentId, this.$chapterId, continuation);
    }

    @Override
    public final Object invoke(final Object o0, final Object o1) {
        // Builds a fresh instance, runs its body once and returns unit, whatever the body
        // produced.
        final LoadContentCoroutine2 coroutine = (LoadContentCoroutine2) this.create((a8.x_2) o0, (F7.c_2) o1);
        final B7.z_2 unit = B7.z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final G7.a_2 coroutineSuspended = G7.a_2.COROUTINE_SUSPENDED;
        B1_2.X(result);

        this.this$0.launchCollect(null, new SaveContentsOrderCoroutine(this.this$0, this.$contentId, this.$chapterId, null), new OpenContentCoroutine(this.this$0, this.$contentId, null));
        return B7.z_2.a;
    }
}
