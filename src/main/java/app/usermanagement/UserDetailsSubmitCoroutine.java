package app.usermanagement;

import com.google.android.gms.internal.measurement.B1_2;

import coroutine.Continuation;
import coroutine2.SuspendLambda;
import functions.Function2;
import app.coroutine.suspend.CoroutineSingletons;
import kotlinx.Unit;

/**
 * Coroutine that sends the ListItem event through the view model.
 */
public final class UserDetailsSubmitCoroutine extends SuspendLambda implements Function2 {
    public final UserDetailsViewModel viewModel;

    public UserDetailsSubmitCoroutine(UserDetailsViewModel userDetailsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userDetailsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UserDetailsSubmitCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The Unit argument is only used to satisfy create.
        UserDetailsSubmitCoroutine submitCoroutine = (UserDetailsSubmitCoroutine) create((Unit) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs straight away and does not suspend.
        submitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value before sending.
        B1_2.X(result);
        UserDetailsViewModel userDetailsViewModel = this.viewModel;
        ListItem listItem = ListItem.INSTANCE;
        // Sends the shared ListItem singleton, so receivers get no per-call data.
        userDetailsViewModel.sendEvent(listItem);
        return Unit.INSTANCE;
    }
}
