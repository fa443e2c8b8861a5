/*
 * Coroutine body that takes one RoomDetails, spreads it across the RoomDetailsViewModel's state
 * and then sends RefreshEvent. create stores the details in L$0 and invokeSuspend reads them back,
 * so each value gets its own instance. The body never suspends.
 */
package app.rooms.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.base.SuccessState;
import app.model.RoomDetails;

public final class UiStateCollector extends SuspendLambda implements Function2 {
    public Object L$0;
    public final RoomDetailsViewModel this$0;

    public UiStateCollector(RoomDetailsViewModel roomDetailsViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = roomDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UiStateCollector uiStateCollector = new UiStateCollector(this.this$0, continuation);
        uiStateCollector.L$0 = obj;
        return uiStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UiStateCollector) create((RoomDetails) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.B1_2.X(obj);
        RoomDetails roomDetails = (RoomDetails) this.L$0;
        RoomDetailsViewModel roomDetailsViewModel = this.this$0;
        // roleState gets the details wrapped in SuccessState, while selectedState gets the plain
        // RoomDetails.
        SuccessState successState = new SuccessState(roomDetails);
        d8.Q_2 mutableStateFlow = roomDetailsViewModel.roleState;
        mutableStateFlow.k(null, successState);
        roomDetailsViewModel.selectedState.update(roomDetails);
        // toUiState runs once, and the same RoomDetailsFormState object goes to both sessionsState
        // and participantsState, so after this step both hold the same instance.
        RoomDetailsFormState uiState = RoomDetailsViewModel.toUiState(roomDetailsViewModel, roomDetails);
        d8.Q_2 mutableStateFlow2 = roomDetailsViewModel.sessionsState;
        mutableStateFlow2.k(null, uiState);
        d8.Q_2 mutableStateFlow3 = roomDetailsViewModel.participantsState;
        mutableStateFlow3.k(null, uiState);
        // The event is sent only after all four state writes, so it comes after the new values.
        roomDetailsViewModel.sendEvent(RefreshEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
