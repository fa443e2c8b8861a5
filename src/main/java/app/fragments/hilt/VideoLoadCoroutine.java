/*
 * Coroutine body that takes a CoroutineScope and launches seven independent child coroutines in
 * it, each running one collector for ManageContentOfflineVideoFragment wrapped by
 * OfflineVideoActionsKt.collecting. invoke creates a fresh copy that holds the scope and runs its
 * body at once; the body only starts the children and returns Unit without waiting for them, so
 * they run on in the scope after it returns.
 */
package app.fragments.hilt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment;

public final class VideoLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManageContentOfflineVideoFragment fragment;
    /**
     * The scope handed to create; all the children are launched in it.
     */
    public Object coroutineScope;

    public VideoLoadCoroutine(ManageContentOfflineVideoFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        VideoLoadCoroutine co = new VideoLoadCoroutine(fragment, completion);
        // Stored on the new copy because invokeSuspend reads the scope from this field, not from
        // its argument.
        co.coroutineScope = value;
        return co;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation)p2;
        VideoLoadCoroutine co = (VideoLoadCoroutine) create((CoroutineScope) p1, completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke returns Unit once the launches have been started.
        co.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons s = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Both values are read from this copy, the one create filled in.
        CoroutineScope coroutineScope = (CoroutineScope) ((VideoLoadCoroutine)this).coroutineScope;
        ManageContentOfflineVideoFragment fragment = (ManageContentOfflineVideoFragment) ((VideoLoadCoroutine)this).fragment;

        // Each launch adds nothing to the scope's context and starts in the default mode; the
        // launches do not depend on each other, so their order sets only the order in which they
        // are scheduled.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, OfflineVideoActionsKt.collecting(new ChaptersCollectorCoroutine(fragment)));

        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, OfflineVideoActionsKt.collecting(new LoadStateCollectorCoroutine(fragment)));

        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, OfflineVideoActionsKt.collecting(new AttachmentsCollectorCoroutine(fragment)));

        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, OfflineVideoActionsKt.collecting(new VideoUriCollectorCoroutine(fragment)));

        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, OfflineVideoActionsKt.collecting(new PlayerStateCollectorCoroutine(fragment)));

        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, OfflineVideoActionsKt.collecting(new ButtonStateCollectorCoroutine(fragment)));

        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, OfflineVideoActionsKt.collecting(new ProgressCollectorCoroutine(fragment)));

        return Unit.INSTANCE;
    }
}
