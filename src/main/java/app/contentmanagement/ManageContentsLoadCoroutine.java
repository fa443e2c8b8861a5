/*
 * Suspend block with a CoroutineScope receiver that starts the contents screen's list observer and
 * state observer as two concurrent children of that scope. create records the scope, and
 * invokeSuspend launches both observers from it.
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

import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment;

/** @noinspection ALL*/
public final class ManageContentsLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The receiver handed to create. invokeSuspend reads it back as the scope, so only instances
     * from create can run the body.
     */
    public Object L$0;
    public final ManageContentsFragment this$0;

    public ManageContentsLoadCoroutine(final ManageContentsFragment this$0, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Continuation create(final Object l$0, final Continuation continuation) {
        final ManageContentsLoadCoroutine manageContentsLoadCoroutine = new ManageContentsLoadCoroutine(this.this$0, continuation);
        manageContentsLoadCoroutine.L$0 = l$0;
        return manageContentsLoadCoroutine;
    }

    @Override
    public final Object invoke(final Object o0, final Object o1) {
        // A receiver that is not a CoroutineScope fails the cast. The value from invokeSuspend is
        // thrown away, and Unit is returned.
        final ManageContentsLoadCoroutine manageContentsLoadCoroutine = (ManageContentsLoadCoroutine) this.create((CoroutineScope) o0, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        manageContentsLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        final CoroutineScope scope = (CoroutineScope) this.L$0;
        // Neither launch is awaited. Both start in the default mode and are cancelled together
        // when their parent scope ends.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManageContentsListObserver(this.this$0, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManageContentsStateObserver(this.this$0, null));
        return Unit.INSTANCE;
    }
}
