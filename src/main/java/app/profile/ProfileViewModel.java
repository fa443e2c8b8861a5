/*
 * View model of the user profile screen, holding several state flows, each a mutable flow paired
 * with its read-only view. At construction it maps the profile state from the preference flows
 * through an UploadMapper and turns the rows into screen states. It collects them in the view
 * model scope, where StateCollector writes each one into statusState. Other classes, such as
 * DismissListener, reset the mutable flows directly.
 */
package app.profile;

import app.core.BaseViewModel;

import app.storage.Pool;

import app.coursecontent.upload.SessionHolder;

import app.coursecontent.upload.SyncRepositoryHolder;

import upload.UploadMapper;

import app.profile.MultiTypeHolder;

import app.remote.PreferenceFlows;

import app.base.EmptyState;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModelKt;

public final class ProfileViewModel extends BaseViewModel {
    public Job job;
    public final StateFlow loading;
    public final MutableStateFlow loadingState;
    public final Pool preferences;
    public final SessionHolder tokenFlow;
    public final SessionHolder userFlow;
    public final SyncRepositoryHolder userState;
    public final StateFlow status;
    public final MutableStateFlow statusState;
    public final StateFlow deviceCount;
    /**
     * Starts as null rather than EmptyState, unlike most states here, so observers must handle a
     * null value.
     */
    public final MutableStateFlow deviceCountState;
    public final StateFlow error;
    /**
     * Set back to EmptyState directly by a DismissListener with a nonzero index when its dialog
     * closes.
     */
    public final MutableStateFlow errorState;
    public final StateFlow refresh;
    public final MutableStateFlow refreshState;
    public final StateFlow timeout;
    /**
     * Holds text, starting as "02:00", not a state object.
     */
    public final MutableStateFlow timeoutState;
    public final StateFlow dialogVisible;
    public final MutableStateFlow dialogVisibleState;
    public final StateFlow save;
    /**
     * Reset to EmptyState together with refreshState when a DismissListener with index 0 fires.
     */
    public final MutableStateFlow saveState;
    public final SessionHolder phoneFlow;
    public final SyncRepositoryHolder phoneState;
    /** The user data source and the preference flows (the active user, the session). */
    public final MultiTypeHolder sources;

    public ProfileViewModel(final MultiTypeHolder multiTypeHolder, final SessionHolder sessionHolder, final SyncRepositoryHolder syncRepositoryHolder, final SessionHolder sessionHolder2, final Pool watchHistoryRepository, final SessionHolder sessionHolder3, final SyncRepositoryHolder syncRepositoryHolder2) {
        this.sources = multiTypeHolder;
        this.userFlow = sessionHolder;
        this.userState = syncRepositoryHolder;
        this.tokenFlow = sessionHolder2;
        this.preferences = watchHistoryRepository;
        this.phoneFlow = sessionHolder3;
        this.phoneState = syncRepositoryHolder2;
        final MutableStateFlow of = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.statusState = of;
        this.status = FlowKt.asStateFlow(of);
        final MutableStateFlow of2 = StateFlowKt.MutableStateFlow(null);
        this.deviceCountState = of2;
        this.deviceCount = FlowKt.asStateFlow(of2);
        final MutableStateFlow of3 = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.loadingState = of3;
        this.loading = FlowKt.asStateFlow(of3);
        final MutableStateFlow of4 = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.errorState = of4;
        this.error = FlowKt.asStateFlow(of4);
        final UploadMapper transform = new UploadMapper(null, multiTypeHolder, 1);
        final Flow profileFlow = this.wrapFlow(FlowKt.map(((PreferenceFlows) multiTypeHolder.second).getProfileState(), transform));
        // statusState is assigned above, and the collector writes to it. Collection in the view
        // model scope may begin before the constructor returns, so that assignment must stay
        // before this point.
        final StateCollector collector = new StateCollector(this, null);
        // The collection lasts as long as the view model scope and ends when that scope is
        // cancelled.
        FlowKt.launchIn(FlowKt.onEach(profileFlow, collector), ViewModelKt.getViewModelScope(this));
        final MutableStateFlow of5 = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.refreshState = of5;
        this.refresh = FlowKt.asStateFlow(of5);
        final MutableStateFlow of6 = StateFlowKt.MutableStateFlow("02:00");
        this.timeoutState = of6;
        this.timeout = FlowKt.asStateFlow(of6);
        final MutableStateFlow of7 = StateFlowKt.MutableStateFlow(false);
        this.dialogVisibleState = of7;
        this.dialogVisible = FlowKt.asStateFlow(of7);
        final MutableStateFlow of8 = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.saveState = of8;
        this.save = FlowKt.asStateFlow(of8);
    }

    /**
     * The profile as a screen state, from the flow of the active user's rows (one flow of the user
     * row per active id): the latest id's row is watched, so a saved change shows at once.
     */
    private Flow wrapFlow(final Flow userRows) {
        return ProfileSheetKt.profileStates(userRows);
    }
}
