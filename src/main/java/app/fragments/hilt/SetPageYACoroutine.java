/*
 * One-shot coroutine body that sends a page-navigation event to ContentViewModel and then resets
 * that view model's page state to empty. invoke builds a fresh copy through create and runs its
 * body immediately, so the body completes in one step and never suspends.
 */
package app.fragments.hilt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.base.EmptyState;

import app.contentmanagement.NavigateToCourseContents;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SetPageYACoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer page;
    public final ContentViewModel viewModel;

    /**
     * Arity 2 matches the (value, continuation) pair that invoke receives.
     */
    public SetPageYACoroutine(ContentViewModel viewModel, Integer page, Continuation co) {
        super(2, co);
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SetPageYACoroutine co = new SetPageYACoroutine(this.viewModel, this.page, completion);
        return co;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation)p2;
        // create keeps the view model and page, so the new copy carries the same values as this
        // one.
        SetPageYACoroutine created = (SetPageYACoroutine) create((Unit) p1, completion);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure handed in as the resumed result before any work is done.
        ResultKt.throwOnFailure(result);

        // The event is sent first and pageState is reset afterwards, so the reset follows the
        // navigation request.
        NavigateToCourseContents event = new NavigateToCourseContents(page);
        ContentViewModel viewModel = this.viewModel;
        viewModel.sendEvent(event);
        EmptyState state = EmptyState.INSTANCE;
        MutableStateFlow pageState = viewModel._pageState;
        // A null check only; it throws if the flow is null.
        pageState.getClass();
        pageState.setValue(state);
        return Unit.INSTANCE;
    }
}
