package app.fragments.hilt;

import coroutine.Continuation;

import coroutine2.SuspendLambda;

import functions.Function2;

import units.Unit;

import com.google.android.gms.internal.measurement.B1_2;

import app.coroutine.suspend.CoroutineSingletons;

import app.base.EmptyState;

import app.contentmanagement.NavigateToCourseContents;

import flows.MutableStateFlow;

/**
 * Coroutine that emits a navigate-to-page event and then resets the page state.
 */
public final class SetPageCoroutine extends SuspendLambda implements Function2 {
    public final Integer page;
    public final ContentViewModel viewModel;

    public SetPageCoroutine(ContentViewModel viewModel, Integer page, Continuation co) {
        super(2, co);
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The argument is ignored; only the view model and page are carried over.
        SetPageCoroutine co = new SetPageCoroutine(this.viewModel, this.page, completion);
        return co;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation)p2;
        SetPageCoroutine created = (SetPageCoroutine) create((Unit) p1, completion);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X(result);

        NavigateToCourseContents event = new NavigateToCourseContents(page);
        ContentViewModel viewModel = this.viewModel;
        // The event is sent before the reset, so observers see navigation first and then
        // EmptyState.
        viewModel.sendEvent(event);
        EmptyState state = EmptyState.INSTANCE;
        MutableStateFlow pageState = viewModel._pageState;
        // Fails fast with a null pointer exception if the state flow is absent.
        pageState.getClass();
        pageState.updateState(null, state);
        return Unit.INSTANCE;
    }
}
