/*
 * Coroutine body that turns each JoinSessionResponse into a NavigateToMeetEvent and sends it
 * through the owning SessionFilterViewModel. The event carries the join URL, the watermark text
 * and the watermark flag. It runs to completion without suspending, so every response produces
 * exactly one event.
 */
package app.rooms.ui;

import app.model.JoinSessionResponse;
import com.google.android.gms.internal.measurement.B1_2;
import coroutine.Continuation;
import coroutine2.SuspendLambda;
import functions.Function2;
import app.coroutine.suspend.CoroutineSingletons;
import lang.Unit;

public final class SearchStateCollector extends SuspendLambda implements Function2 {
    /**
     * Holds the JoinSessionResponse given to create, for use in invokeSuspend.
     */
    public Object L$0;
    public final SessionFilterViewModel this$0;

    public SearchStateCollector(SessionFilterViewModel sessionFilterViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sessionFilterViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SearchStateCollector searchStateCollector = new SearchStateCollector(this.this$0, completion);
        // Each invocation gets its own instance with its own response, so concurrent emissions do
        // not share state.
        searchStateCollector.L$0 = value;
        return searchStateCollector;
    }

    @Override
    public final Object invoke(Object joinSessionResponse, Object continuation) {
        // The argument is cast to JoinSessionResponse, so a value of another type fails here with
        // ClassCastException.
        SearchStateCollector searchStateCollector = (SearchStateCollector) create((JoinSessionResponse) joinSessionResponse, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        searchStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X($result);
        JoinSessionResponse response = (JoinSessionResponse) this.L$0;
        String joinUrl = response.joinUrl;
        boolean enableWatermark = response.enableWatermark;
        String watermarkText = response.watermarkText;
        // The constructor takes the URL, then the text, then the flag, which is not the order the
        // fields are read above.
        NavigateToMeetEvent event = new NavigateToMeetEvent(joinUrl, watermarkText, enableWatermark);
        this.this$0.sendEvent(event);
        return Unit.INSTANCE;
    }
}
