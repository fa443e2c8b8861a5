/*
 * Suspend block that returns a MediaUploadViewModel to its idle state. It sends a ResetEvent, sets
 * the upload status to EmptyState, then nulls the selected URI and the selected course id.
 * LoadUriCoroutine passes it to launchCollect together with the upload block.
 */
package app.course.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import app.base.EmptyState;

public final class ClearStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaUploadViewModel viewModel;

    public ClearStateCoroutine(MediaUploadViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    public final Continuation create(Object value, Continuation continuation) {
        return new ClearStateCoroutine(this.viewModel, continuation);
    }

    public final Object invoke(Object argument, Object continuation) {
        // Builds a fresh instance through create and runs it at once; the Unit argument carries no
        // data.
        return ((ClearStateCoroutine) create((Unit) argument, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine resumed with a failure, so none of the reset steps run in
        // that case.
        ResultKt.throwOnFailure(result);
        viewModel.sendEvent(ResetEvent.INSTANCE);
        EmptyState emptyState = EmptyState.INSTANCE;
        viewModel.getUploadStatusSource().setValue(emptyState);
        // Both selections are cleared together, so neither a URI nor a course id is left over from
        // the previous choice.
        viewModel.selectedUriSource.setValue(null);
        viewModel.selectedCourseIdSource.setValue(null);
        return Unit.INSTANCE;
    }
}
