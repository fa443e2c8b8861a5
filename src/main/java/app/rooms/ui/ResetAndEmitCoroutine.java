/*
 * Coroutine body run with a Unit argument. It resets the AccessOwnerRequest state, sends it a
 * ShowSuccessSnack event and returns Unit without suspending. create ignores its value and copies
 * only the presenter, so each invoke runs a fresh instance.
 */
package app.rooms.ui;

import com.google.android.gms.internal.measurement.B1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.result.ShowSuccessSnack;

public final class ResetAndEmitCoroutine extends SuspendLambda implements Function2 {
    public final AccessOwnerRequest presenter;

    public ResetAndEmitCoroutine(AccessOwnerRequest accessOwnerRequest, Continuation continuation) {
        super(2, continuation);
        this.presenter = accessOwnerRequest;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The Unit argument carries nothing, so no field keeps it.
        return (Continuation) new ResetAndEmitCoroutine(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetAndEmitCoroutine) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X($result);
        // The reset happens first, so the snack event is sent only after the state has been reset.
        this.presenter.resetState();
        this.presenter.sendEvent(new ShowSuccessSnack());
        return Unit.INSTANCE;
    }
}
