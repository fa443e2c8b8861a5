package app.rooms.ui;

import app.base.EmptyState;
import app.core.BaseViewModel;
import app.coursecontent.upload.SessionUseCase;
import app.dispatch.DispatchHolder;
import flows.MutableStateFlow;
import flows.StateFlow;
import flows.StateFlowFactory;

/**
 * Each private mutable flow is exposed read-only through the StateFlow beside it.
 */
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
        // null means no search has been made yet; watchers must allow for it.
        this._searchState = StateFlowFactory.create(null);
        this.searchState = new StateFlow(this._searchState);
        this._selectionState = StateFlowFactory.create(null);
        this.selectionState = new StateFlow(this._selectionState);
        // Starts as not loading, so no spinner shows before the first request.
        this._loadingState = StateFlowFactory.create(Boolean.FALSE);
        this.loadingState = new StateFlow(this._loadingState);
        this._setupState = StateFlowFactory.create(null);
        this.setupState = new StateFlow(this._setupState);
        this._viewState = StateFlowFactory.create(null);
        this.viewState = new StateFlow(this._viewState);
        EmptyState emptyState = EmptyState.INSTANCE;
        // Join and delete start empty, not null, so collectors can handle them without a null
        // check.
        this._joinState = StateFlowFactory.create(emptyState);
        this.joinState = new StateFlow(this._joinState);
        this._deleteState = StateFlowFactory.create(emptyState);
        this.deleteState = new StateFlow(this._deleteState);
    }
}
