package app.fragments.hilt;

import coroutine.Continuation;

import coroutine2.SuspendLambda;

import functions.Function2;

import units.Unit;

import coroutines.CoroutineScope;
import coroutines.Builders;

import com.google.android.gms.internal.measurement.B1_2;

import app.coroutine.suspend.CoroutineSingletons;

import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment;

/**
 * Coroutine body that starts one child collector per fragment state stream in the given scope.
 */
public final class VideoLoadCoroutine extends SuspendLambda implements Function2 {
    public final ManageContentOfflineVideoFragment fragment;
    public Object coroutineScope;

    public VideoLoadCoroutine(ManageContentOfflineVideoFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        VideoLoadCoroutine co = new VideoLoadCoroutine(fragment, completion);
        // The scope passed to create is kept so invokeSuspend can launch children in it.
        co.coroutineScope = value;
        return co;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation)p2;
        VideoLoadCoroutine co = (VideoLoadCoroutine) create((CoroutineScope) p1, completion);
        Unit unit = Unit.INSTANCE;
        // Runs the body straight away; it never suspends, so Unit is always returned.
        co.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons s = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X(result);
        CoroutineScope coroutineScope = (CoroutineScope) ((VideoLoadCoroutine)this).coroutineScope;
        ManageContentOfflineVideoFragment fragment = (ManageContentOfflineVideoFragment) ((VideoLoadCoroutine)this).fragment;

        // Each launch runs as a separate child, so the seven collectors run side by side and do
        // not wait on each other; a failure in one can still cancel the scope. The trailing 3 is
        // the same default-argument mask on every call.
        Builders.launch(coroutineScope, null, null, new ChaptersCollectorCoroutine(fragment, null), 3);

        Builders.launch(coroutineScope, null, null, new LoadStateCollectorCoroutine(fragment, null), 3);

        Builders.launch(coroutineScope, null, null, new AttachmentsCollectorCoroutine(fragment, null), 3);

        Builders.launch(coroutineScope, null, null, new VideoUriCollectorCoroutine(fragment, null), 3);

        Builders.launch(coroutineScope, null, null, new PlayerStateCollectorCoroutine(fragment, null), 3);

        Builders.launch(coroutineScope, null, null, new ButtonStateCollectorCoroutine(fragment, null), 3);

        Builders.launch(coroutineScope, null, null, new ProgressCollectorCoroutine(fragment, null), 3);

        return Unit.INSTANCE;
    }
}
