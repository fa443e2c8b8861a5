package app.contentmanagement;

import com.google.android.gms.internal.measurement.B1_2;

import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment;

/** @noinspection ALL*/
public final class ManageContentsLoadCoroutine extends H7.j implements P7.p_2 {
    public Object L$0;
    public final ManageContentsFragment this$0;

    public ManageContentsLoadCoroutine(final ManageContentsFragment this$0, final F7.c_2 continuation) {
        this.this$0 = this$0;
        super(2, continuation);
    }

    @Override
    public final F7.c_2 create(final Object l$0, final F7.c_2 continuation) {
        final ManageContentsLoadCoroutine manageContentsLoadCoroutine = new ManageContentsLoadCoroutine(this.this$0, continuation);
        manageContentsLoadCoroutine.L$0 = l$0;
        return manageContentsLoadCoroutine;
    }

    @Override
    public final Object invoke(final Object o0, final Object o1) {
        final ManageContentsLoadCoroutine manageContentsLoadCoroutine = (ManageContentsLoadCoroutine) this.create((a8.x_2) o0, (F7.c_2) o1);
        final B7.z_2 unit = B7.z_2.a;
        manageContentsLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final G7.a_2 coroutineSuspended = G7.a_2.COROUTINE_SUSPENDED;
        B1_2.X(result);
        // L$0 holds the scope that create stored; invoking without create leaves it null.
        final a8.x_2 scope = (a8.x_2) this.L$0;
        // Both observers are launched as siblings in the scope passed to create, so they run at
        // the same time and end when that scope ends.
        a8.z_2.t(scope, null, null, new ManageContentsListObserver(this.this$0, null), 3);
        a8.z_2.t(scope, null, null, new ManageContentsStateObserver(this.this$0, null), 3);
        return B7.z_2.a;
    }
}
