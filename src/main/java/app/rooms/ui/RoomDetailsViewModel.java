/*
 * View model for editing room details. It keeps a saved copy and an edited copy of
 * RoomDetailsFormState, feeds both into uiState through combineFunction, and exposes join and save
 * request flows. toFormState converts a RoomDetails into the form shape. updateForm changes only
 * the edited copy, so the saved copy stays available for comparison or reset. The three sources
 * passed to the constructor are kept for later requests.
 */
package app.rooms.ui;

import app.base.EmptyState;
import app.core.BaseViewModel;
import app.coursecontent.upload.RoomHashSource;
import app.coursecontent.upload.RoomSessionSource;
import app.coursecontent.upload.SessionUseCase;
import app.model.RoomDetails;
import app.model.RoomSettings;
import combine.CombineFunction;
import flows.FlowCombiner;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function1;

public final class RoomDetailsViewModel extends BaseViewModel {
    public final RoomSessionSource roomSessionSource;
    public final SessionUseCase sessionRepository;
    public final RoomHashSource roomHashSource;
    public final MutableStateFlow roleState;
    /**
     * A read-only view over roleState, so callers observe it but cannot set it.
     */
    public final StateFlow searchState;
    public final MutableStateFlow formState;
    public final StateFlow formStateFlow;
    /**
     * Starts as null, meaning nothing is selected yet.
     */
    public final MutableStateFlow selectedState;
    public final MutableStateFlow savedFormState;
    public final MutableStateFlow editedFormState;
    public final StateFlow editedFormStateFlow;
    public final FlowCombiner uiState;
    /** The open-meeting request: loading while the join call runs. */
    public final MutableStateFlow joinState;
    /** The save request: loading while the update call runs. */
    public final MutableStateFlow saveState;

    public RoomDetailsViewModel(SessionUseCase sessionRepository, RoomHashSource roomHashSource, RoomSessionSource roomSessionSource) {
        this.roomSessionSource = roomSessionSource;
        this.sessionRepository = sessionRepository;
        this.roomHashSource = roomHashSource;
        EmptyState emptyState = EmptyState.INSTANCE;
        StateFlowKt.MutableStateFlow(emptyState);
        this.roleState = StateFlowKt.MutableStateFlow(emptyState);
        this.searchState = FlowKt.asStateFlow(this.roleState);
        this.formState = StateFlowKt.MutableStateFlow(emptyState);
        this.formStateFlow = FlowKt.asStateFlow(this.formState);
        this.selectedState = StateFlowKt.MutableStateFlow(null);
        // Both form copies start from a default RoomDetailsFormState, so the combined uiState has
        // values from the start.
        this.savedFormState = StateFlowKt.MutableStateFlow(new RoomDetailsFormState());
        this.editedFormState = StateFlowKt.MutableStateFlow(new RoomDetailsFormState());
        this.editedFormStateFlow = FlowKt.asStateFlow(this.editedFormState);
        CombineFunction combineFunction = new CombineFunction(3, 1, null);
        // uiState is built from the saved and edited flows, in that order, through
        // combineFunction.
        this.uiState = new FlowCombiner(this.savedFormState, this.editedFormState, combineFunction);
        // The join and save requests both start at EmptyState, meaning no request has run yet.
        this.joinState = StateFlowKt.MutableStateFlow(emptyState);
        this.saveState = StateFlowKt.MutableStateFlow(emptyState);
    }

    /**
     * The form is built from details' title, status and settings, with values passed in the
     * constructor's parameter order. details.getSettings() must return non-null, because its
     * getters are called directly on the result.
     */
    public static final RoomDetailsFormState toFormState(RoomDetailsViewModel viewModel, RoomDetails details) {
        String name = details.getTitle();
        RoomSettings settings = details.getSettings();
        String description = details.getStatus();
        boolean allowScreenShare = settings.getAllowUserRecording();
        boolean allowRecording = settings.getEnableWatermark();
        int maxUsers = settings.getCapacity();
        int maxSpeakers = settings.getSessionTimeLimit();
        boolean isPrivate = settings.getAllowGuests();
        String accessCode = settings.getGuestPassword();
        int durationMinutes = settings.getGuestLimit();
        boolean allowChat = settings.getAdminMustJoinFirst();
        boolean allowMicrophone = settings.getEnableWaitingRoom();
        boolean allowCamera = settings.getEnableCloudRecording();
        return new RoomDetailsFormState(name, maxUsers, maxSpeakers, isPrivate, accessCode, durationMinutes, allowChat, allowMicrophone, allowCamera, allowScreenShare, allowRecording, description);
    }

    /**
     * update receives the current edited form and its result replaces it. This is a read-then-set;
     * savedFormState is left untouched.
     */
    public final void updateForm(Function1 update) {
        MutableStateFlow editedFormState = this.editedFormState;
        editedFormState.setValue(update.invoke(editedFormState.getValue()));
    }
}
