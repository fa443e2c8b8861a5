/*
 * Coroutine body run with a CoroutineScope; it starts six sibling coroutines for a
 * RoomDetailsOperatorFragment and then returns. Each child gets the fragment, the empty context
 * and the default start mode, so all six run side by side in the given scope, and invokeSuspend
 * waits for none of them. The scope comes in through create, which stores it in L$0 before
 * invokeSuspend reads it back.
 */
package app.rooms.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment;

public final class PrivoNo extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final RoomDetailsOperatorFragment this$0;

    public PrivoNo(RoomDetailsOperatorFragment roomDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = roomDetailsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PrivoNo privoNo = new PrivoNo(this.this$0, continuation);
        privoNo.L$0 = obj;
        return privoNo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrivoNo) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is thrown here, before any child is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        RoomDetailsOperatorFragment roomDetailsFragment = this.this$0;
        // The children are launched in this order, but they run side by side, so none may rely on
        // another having started first.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IncludedEmptyBinding(roomDetailsFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomDetailsRefreshAction(roomDetailsFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomDetailsOperatorCollector(roomDetailsFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListItem(roomDetailsFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomDetailsLoadCollector(roomDetailsFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomDetailsStateCollector(roomDetailsFragment, null));
        return Unit.INSTANCE;
    }
}
