/*
 * Suspend block with a CoroutineScope receiver that starts the chapter screen's two observers side
 * by side: one for the contents list and one for UI state. Each run goes through create, which
 * stores the scope, and then invokeSuspend, which launches both observers as children of that
 * scope.
 */
package app.contentmanagement;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment;

/** @noinspection ALL*/
public final class ManageContentsInChapterLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope given to create. invokeSuspend casts it back, so the body must run on an
     * instance built by create.
     */
    public Object L$0;

    public final ManageContentsInChapterFragment this$0;

    public ManageContentsInChapterLoadCoroutine(final ManageContentsInChapterFragment this$0, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
    }

    /** The form StartedStateCollector builds it in (no completion yet). */
    public ManageContentsInChapterLoadCoroutine(final ManageContentsInChapterFragment this$0) {
        this(this$0, null);
    }

    @Override
    public final Continuation create(final Object l$0, final Continuation continuation) {
        final ManageContentsInChapterLoadCoroutine manageContentsInChapterLoadCoroutine = new ManageContentsInChapterLoadCoroutine(this.this$0, continuation);
        // Storing the receiver here is the only way invokeSuspend can reach the scope.
        manageContentsInChapterLoadCoroutine.L$0 = l$0;
        return manageContentsInChapterLoadCoroutine;
    }

    @Override
    public final Object invoke(final Object o0, final Object o1) {
        // The receiver must be a CoroutineScope or this cast throws. The body's result is
        // discarded and callers always get Unit.
        final ManageContentsInChapterLoadCoroutine coroutine = (ManageContentsInChapterLoadCoroutine) this.create((CoroutineScope) o0, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        final CoroutineScope scope = (CoroutineScope) this.L$0;
        // Both launches use the default start, so they are only scheduled here. As children of the
        // scope they are cancelled with it, and this body returns without waiting for them.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManageContentsInChapterListObserver(this.this$0, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManageContentsInChapterStateObserver(this.this$0, null));
        return Unit.INSTANCE;
    }
}
