/*
 * View model that exposes the courses screen state as StateFlows and keeps that state fed from the
 * repository's profile-state flow. The constructor first creates the backing MutableStateFlows. It
 * then builds a pipeline that maps each profile state through ProfileFlowSuspend with mapLatest,
 * wraps the result with buildRetryFlow, and writes each emitted value into mutableState through
 * CollectStateCoroutine. The pipeline is launched in viewModelScope, so it runs from construction
 * until the view model is cleared.
 */
package app.courses;

import androidx.lifecycle.ViewModelKt;

import app.base.EmptyState;
import app.base.LoadingState;
import app.core.BaseViewModel;
import app.coursecontent.upload.ProfileFlowSuspend;
import app.coursecontent.upload.UploadNavigator;
import app.data.ResponseData;
import app.dispatch.appkinds.DispatchHolder;
import app.playback.MultiTypeHolder;
import app.remote.PreferenceFlows;
import app.storage.Pool;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CoursesViewModel extends BaseViewModel {

    public final ResponseData repository;
    public final DispatchHolder analytics;
    public final Pool settings;
    public final MultiTypeHolder dataSource;
    public final UploadNavigator navigator;
    public final MutableStateFlow mutableState;
    /**
     * Read-only views over mutableState and mutableEvents, so collectors see the same values
     * without being able to set them.
     */
    public final StateFlow state;
    public final StateFlow events;
    public final MutableStateFlow uiState;
    public final MutableStateFlow mutableEvents;

    public CoursesViewModel(
        ResponseData repository,
        MultiTypeHolder dataSource,
        Pool settings,
        DispatchHolder analytics,
        UploadNavigator navigator) {
        this.repository = repository;
        this.dataSource = dataSource;
        this.settings = settings;
        this.analytics = analytics;
        this.navigator = navigator;
        // State starts as LoadingState, so collectors see loading until the pipeline delivers its
        // first value.
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(LoadingState.INSTANCE);
        this.mutableState = stateFlow;
        this.state = FlowKt.asStateFlow(stateFlow);
        EmptyState emptyState = EmptyState.INSTANCE;
        MutableStateFlow mutableEvents = StateFlowKt.MutableStateFlow(emptyState);
        this.mutableEvents = mutableEvents;
        this.events = FlowKt.asStateFlow(mutableEvents);
        // uiState has no read-only view in this class and starts as the same EmptyState object as
        // the events flow.
        this.uiState = StateFlowKt.MutableStateFlow(emptyState);
        // mapLatest cancels a transform still running for an older profile state when a newer one
        // arrives, so only results for the latest state reach mutableState.
        Flow collectingFlow = FlowKt.onEach(buildRetryFlow(FlowKt.mapLatest(repository.preferenceFlows.getProfileState(), new ProfileFlowSuspend(null, repository, 0))), new CollectStateCoroutine(this, null));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Launched last, so mutableState, which the collector writes, is already assigned when the
        // first value arrives.
        FlowKt.launchIn(collectingFlow, scope);
    }

    /** The flow of the list states; an unauthorized result ends the session. */
    public final Flow buildRetryFlow(Flow flow) {
        return buildUseCaseFlow(() -> flow);
    }

    /** Loads the user's courses again (GET courses) in the view model's scope. */
    public final Job loadCourses() {
        // Returns the Job that launchWithDefault produces, so callers can cancel or join the
        // reload.
        return launchWithDefault(null, (scope, continuation) -> CoursesViewModelMembersKt.refreshCourses(this, continuation));
    }
}
