package app.contentmanagement;

import com.google.android.gms.internal.measurement.B1_2;

import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment;

/** @noinspection ALL*/
public final class ManageContentsInChapterLoadCoroutine extends H7.j implements P7.p_2 {
    public Object L$0;

    public final ManageContentsInChapterFragment this$0;

    public ManageContentsInChapterLoadCoroutine(final ManageContentsInChapterFragment this$0, final F7.c_2 continuation) {
        this.this$0 = this$0;
        super(2, continuation);
    }

    @Override
    public final F7.c_2 create(final Object l$0, final F7.c_2 continuation) {
        final ManageContentsInChapterLoadCoroutine manageContentsInChapterLoadCoroutine = new ManageContentsInChapterLoadCoroutine(this.this$0, continuation);
        manageContentsInChapterLoadCoroutine.L$0 = l$0;
        return manageContentsInChapterLoadCoroutine;
    }

    @Override
    public final Object invoke(final Object o0, final Object o1) {
        final ManageContentsInChapterLoadCoroutine coroutine = (ManageContentsInChapterLoadCoroutine) this.create((a8.x_2) o0, (F7.c_2) o1);
        final B7.z_2 unit = B7.z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final G7.a_2 coroutineSuspended = G7.a_2.COROUTINE_SUSPENDED;
        B1_2.X(result);

        // L$0 is the scope captured in create; the two collectors below share it and are cancelled
        // together.
        final a8.x_2 scope = (a8.x_2) this.L$0;
        a8.z_2.t(scope, null, null, new ManageContentsInChapterListObserver(this.this$0, null), 3);
        a8.z_2.t(scope, null, null, new ManageContentsInChapterStateObserver(this.this$0, null), 3);
        return B7.z_2.a;
    }
}
