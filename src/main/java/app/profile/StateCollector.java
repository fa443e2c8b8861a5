/*
 * Per-item action for the profile flow in ProfileViewModel: for each emitted value, create stores
 * it in a fresh copy, and the body writes it into statusState.
 */
package app.profile;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import app.base.AppBaseModel;

public final class StateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted flow value, not a coroutine scope; create fills it before the body reads
     * it.
     */
    public Object scope;

    public final ProfileViewModel viewModel;

    public StateCollector(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateCollector StateCollector = new StateCollector(this.viewModel, continuation);
        StateCollector.scope = obj;
        return StateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Writing a value equal to the current one does not notify collectors, since StateFlow
        // drops equal updates.
        this.viewModel.statusState.setValue(this.scope);
        return Unit.INSTANCE;
    }
}
