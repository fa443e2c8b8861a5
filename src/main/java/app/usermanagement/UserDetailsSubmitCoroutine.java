/*
 * Coroutine block that sends ListItem.INSTANCE as an event through the UserDetailsViewModel's
 * sendEvent each time it runs. create makes a new instance for the same ViewModel, and invoke runs
 * invokeSuspend on it straight away and returns Unit. The Unit argument is only cast and is not
 * read.
 */
package app.usermanagement;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class UserDetailsSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // Passing anything other than Unit as the first argument fails this cast.
        UserDetailsSubmitCoroutine submitCoroutine = (UserDetailsSubmitCoroutine) create((Unit) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        submitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure the coroutine was resumed with is rethrown before any event is sent.
        ResultKt.throwOnFailure(result);
        UserDetailsViewModel userDetailsViewModel = this.viewModel;
        ListItem listItem = ListItem.INSTANCE;
        // The same shared ListItem instance is sent on every run.
        userDetailsViewModel.sendEvent(listItem);
        return Unit.INSTANCE;
    }
}
