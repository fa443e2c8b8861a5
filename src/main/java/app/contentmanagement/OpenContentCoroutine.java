package app.contentmanagement;

import com.google.android.gms.internal.measurement.B1_2;

/** @noinspection ALL*/
public final class OpenContentCoroutine extends H7.j implements P7.p_2 {

    public final ManageContentsViewModel this$0;
    public final String $contentId;

    public OpenContentCoroutine(final ManageContentsViewModel this$0, final String $contentId, final F7.c_2 continuation) {
        this.this$0 = this$0;
        this.$contentId = $contentId;
        super(2, continuation);
    }

    @Override
    public final F7.c_2 create(final Object o, final F7.c_2 continuation) {
        return new OpenContentCoroutine(this.this$0, this.$contentId, continuation);
    }

    @Override
    public final Object invoke(final Object o0, final Object o1) {
        // The argument is only cast to the unit type; this coroutine ignores it.
        final OpenContentCoroutine coroutine = (OpenContentCoroutine) this.create((B7.z_2) o0, (F7.c_2) o1);
        final B7.z_2 unit = B7.z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final G7.a_2 coroutineSuspended = G7.a_2.COROUTINE_SUSPENDED;
        B1_2.X(result);

        // Reopens the content so that the list reflects the state after the save.
        this.this$0.openContent(this.$contentId);
        return B7.z_2.a;
    }
}
