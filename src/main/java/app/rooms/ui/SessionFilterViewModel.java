/*
 * View model holding session screen state as pairs of flows: a private MutableStateFlow that this
 * class writes, and a public read-only StateFlow that the UI observes. The session source and
 * dispatch holder passed to the constructor are kept for the requests that fill these flows.
 */
package app.rooms.ui;

import app.base.EmptyState;
import app.core.BaseViewModel;
import app.coursecontent.upload.SessionUseCase;
import app.dispatch.appkinds.DispatchHolder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SessionFilterViewModel extends BaseViewModel {
    public final SessionUseCase sessionRepository;
    public final DispatchHolder dispatchHolder;
    public final MutableStateFlow _searchState;
    public final StateFlow searchState;
    public final MutableStateFlow _selectionState;
    public final StateFlow selectionState;
    public final MutableStateFlow _loadingState;
    public final StateFlow loadingState;
    public final MutableStateFlow _setupState;
    public final StateFlow setupState;
    public final MutableStateFlow _viewState;
    public final StateFlow viewState;
    public final MutableStateFlow _joinState;
    public final StateFlow joinState;
    public final MutableStateFlow _deleteState;
    public final StateFlow deleteState;

    public SessionFilterViewModel(SessionUseCase sessionRepository, DispatchHolder dispatchHolder) {
        this.sessionRepository = sessionRepository;
        this.dispatchHolder = dispatchHolder;
        // The search, selection, setup and view states start as null, meaning no value has arrived
        // yet.
        this._searchState = StateFlowKt.MutableStateFlow(null);
        this.searchState = FlowKt.asStateFlow(this._searchState);
        this._selectionState = StateFlowKt.MutableStateFlow(null);
        this.selectionState = FlowKt.asStateFlow(this._selectionState);
        // Loading starts as false, so no progress is shown before a request begins.
        this._loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingState = FlowKt.asStateFlow(this._loadingState);
        this._setupState = StateFlowKt.MutableStateFlow(null);
        this.setupState = FlowKt.asStateFlow(this._setupState);
        this._viewState = StateFlowKt.MutableStateFlow(null);
        this.viewState = FlowKt.asStateFlow(this._viewState);
        // Join and delete share the EmptyState starting value, so both report no request having
        // run.
        EmptyState emptyState = EmptyState.INSTANCE;
        this._joinState = StateFlowKt.MutableStateFlow(emptyState);
        this.joinState = FlowKt.asStateFlow(this._joinState);
        this._deleteState = StateFlowKt.MutableStateFlow(emptyState);
        this.deleteState = FlowKt.asStateFlow(this._deleteState);
    }
}
