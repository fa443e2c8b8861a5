/*
 * Suspend block that takes a string and starts an upload for the stored URI. It hands the view
 * model's upload status source to launchCollect, together with a MediaUploadCoroutine that carries
 * both strings and the URI and a ClearStateCoroutine that resets status and selections.
 */
package app.course.ui;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class LoadUriCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The string this block was invoked with.
    public Object textValue;
    public final MediaUploadViewModel viewModel;
    public final String text;
    public final Uri uri;

    public LoadUriCoroutine(MediaUploadViewModel viewModel, String text, Uri uri) {
        // Constructor with no completion, for building the instance that create later copies with
        // a real continuation.
        this(viewModel, text, uri, null);
    }

    public LoadUriCoroutine(MediaUploadViewModel viewModel, String text, Uri uri, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.text = text;
        this.uri = uri;
    }

    public final Continuation create(Object value, Continuation continuation) {
        LoadUriCoroutine coroutine = new LoadUriCoroutine(viewModel, text, uri, continuation);
        // The invoke argument is stored separately from the constructor's text, so the upload
        // receives both strings.
        coroutine.textValue = value;
        return coroutine;
    }

    public final Object invoke(Object argument, Object continuation) {
        return ((LoadUriCoroutine) create((String) argument, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String text = (String) textValue;
        MediaUploadViewModel viewModel = this.viewModel;
        // The invoke argument comes before the stored text in MediaUploadCoroutine's arguments;
        // swapping them would mix up the two values.
        viewModel.launchCollect(viewModel.getUploadStatusSource(), new MediaUploadCoroutine(viewModel, text, this.text, uri, null), new ClearStateCoroutine(viewModel, null));
        return Unit.INSTANCE;
    }
}
