package app.courses;

import androidx.lifecycle.X_2;

import app.base.EmptyState;
import app.base.LoadingState;
import app.core.BaseViewModel;
import app.coursecontent.upload.ProfileFlowSuspend;
import app.coursecontent.upload.UploadNavigator;
import app.data.ResponseData;
import app.dispatch.DispatchHolder;
import app.playback.MultiTypeHolder;
import app.remote.PreferenceFlows;
import app.storage.Pool;

import d8.H_2;
import d8.M_2;
import d8.Q_2;
import d8.n_2;

/**
 * Holds the courses screen state and events, fed from the repository's profile state.
 */
public final class CoursesViewModel extends BaseViewModel {

    public final DispatchHolder analytics;
    public final Pool settings;
    public final MultiTypeHolder dataSource;
    public final UploadNavigator navigator;
    public final Q_2 mutableState;
    public final H_2 state;
    public final H_2 events;
    public final Q_2 uiState;
    public final Q_2 mutableEvents;

    public CoursesViewModel(
        ResponseData repository,
        MultiTypeHolder dataSource,
        Pool settings,
        DispatchHolder analytics,
        UploadNavigator navigator) {
        this.dataSource = dataSource;
        this.settings = settings;
        this.analytics = analytics;
        this.navigator = navigator;
        // Starts in the loading state so the screen shows progress before the first emission.
        Q_2 stateFlow = M_2.c(LoadingState.INSTANCE);
        this.mutableState = stateFlow;
        // State is exposed read-only; only this view model writes to mutableState.
        this.state = new H_2(stateFlow);
        EmptyState emptyState = EmptyState.INSTANCE;
        Q_2 mutableEvents = M_2.c(emptyState);
        this.mutableEvents = mutableEvents;
        this.events = new H_2(mutableEvents);
        // uiState and events both begin empty, so observers see no event until one is posted.
        this.uiState = M_2.c(emptyState);
        // Each profile state is mapped, wrapped in the retry flow, and every result is written to
        // mutableState.
        n_2 collectingFlow = new n_2(buildRetryFlow(M_2.q(((PreferenceFlows) repository.preferenceFlows).profileState, new ProfileFlowSuspend(null, repository, 0))), new CollectStateCoroutine(this, null));
        X_2 scope = X_2.h(this);
        // Collection is tied to this view model's scope and stops when it is cleared.
        M_2.p(collectingFlow, scope);
    }
}
