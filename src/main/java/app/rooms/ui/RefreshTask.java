/*
 * Coroutine body, taking a Unit input, whose only work is to call refresh on its
 * RoomListViewModel. A failed resume value is thrown before refresh runs, and the body finishes
 * without suspending. create ignores the Unit and makes a fresh instance for the same view model,
 * which invoke then runs.
 */
package app.rooms.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoomListViewModel this$0;

    public RefreshTask(RoomListViewModel roomListViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = roomListViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshTask) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.this$0.refresh();
        return Unit.INSTANCE;
    }
}
