package app.rooms.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.ralterex.medad.rooms.entry.RoomDetailsFragment;

/**
 * Coroutine body that fans out five child coroutines for the fragment into the received scope and
 * returns without waiting for them.
 */
public final class FragmentLaunchCoroutine extends SuspendLambda implements Function2 {
    public final RoomDetailsFragment fragment;
    public Object scope;

    public FragmentLaunchCoroutine(RoomDetailsFragment roomDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = roomDetailsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        FragmentLaunchCoroutine fragmentLaunchCoroutine = new FragmentLaunchCoroutine(this.fragment, continuation);
        // The scope is stored so the launches below attach to it and are cancelled along with it.
        fragmentLaunchCoroutine.scope = value;
        return (Continuation) fragmentLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FragmentLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RoomDetailsFragment roomDetailsFragment = this.fragment;
        // All five are started concurrently in this scope. The call order only decides the order
        // they are submitted in. It does not order their work, so none of them may rely on another
        // having emitted first.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomDetailsObserveCoroutine(roomDetailsFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomDetailsFlowCollector(roomDetailsFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomDetailsLoader(roomDetailsFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomDetailsEventCollector(roomDetailsFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomDetailsStateCollector(roomDetailsFragment, null));
        return Unit.INSTANCE;
    }
}
