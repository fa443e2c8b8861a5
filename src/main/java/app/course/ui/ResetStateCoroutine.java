/*
 * Suspend block that clears a MediaUploadViewModel back to idle. It sends a ResetEvent, sets the
 * upload status to EmptyState, and nulls the selected URI and the selected course id. It does the
 * same steps as ClearStateCoroutine but also has a constructor that needs no continuation.
 */
package app.course.ui;

import app.base.EmptyState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaUploadViewModel viewModel;

    public ResetStateCoroutine(MediaUploadViewModel viewModel) {
        // Completion is null here; create supplies the continuation for each actual run.
        this(viewModel, null);
    }

    public ResetStateCoroutine(MediaUploadViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    public final Continuation create(Object value, Continuation continuation) {
        return new ResetStateCoroutine(this.viewModel, continuation);
    }

    public final Object invoke(Object argument, Object continuation) {
        // The Unit argument is ignored; each call runs a fresh copy built by create.
        return ((ResetStateCoroutine) create((Unit) argument, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Rethrow check above runs first, so a failed resume stops before the event is sent or any
        // source is cleared.
        viewModel.sendEvent(ResetEvent.INSTANCE);
        EmptyState emptyState = EmptyState.INSTANCE;
        viewModel.getUploadStatusSource().setValue(emptyState);
        viewModel.selectedUriSource.setValue(null);
        viewModel.selectedCourseIdSource.setValue(null);
        return Unit.INSTANCE;
    }
}
