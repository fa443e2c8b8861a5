/*
 * Coroutine block that calls UserDetailsViewModel.loadDetails each time it runs. The argument it
 * is invoked with is cast to Unit and otherwise unused. create builds a new instance bound to the
 * same ViewModel, and invoke runs it at once and returns Unit.
 */
package app.usermanagement;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class UserDetailsReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserDetailsViewModel viewModel;

    public UserDetailsReloadCoroutine(UserDetailsViewModel userDetailsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userDetailsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UserDetailsReloadCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A non-Unit argument fails this cast.
        UserDetailsReloadCoroutine reloadCoroutine = (UserDetailsReloadCoroutine) create((Unit) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        reloadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown here, before loadDetails is reached.
        ResultKt.throwOnFailure(result);
        // loadDetails launches only when courseKey is non-empty and userId is set, so this run can
        // end without any request.
        this.viewModel.loadDetails();
        return Unit.INSTANCE;
    }
}
