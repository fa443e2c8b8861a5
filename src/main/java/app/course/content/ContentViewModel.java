package app.course.content;

import app.base.EmptyState;
import app.core.BaseViewModel;
import app.remote.RemoteServices;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the video lesson's states (both start as EmptyState) over the remote services. (The first
 * commit's third state, an upload store no code reads, is left out: its class does not exist.)
 */
public final class ContentViewModel extends BaseViewModel {
    public final RemoteServices repository;
    public final MutableStateFlow<Object> uiState;
    public final StateFlow<Object> state;
    public final MutableStateFlow<Object> retryState;

    public ContentViewModel(RemoteServices repository) {
        this.repository = repository;
        EmptyState emptyState = EmptyState.INSTANCE;
        this.uiState = StateFlowKt.MutableStateFlow(emptyState);
        // state is built over uiState. retryState has its own separate holder.
        this.state = FlowKt.asStateFlow(this.uiState);
        this.retryState = StateFlowKt.MutableStateFlow(emptyState);
    }

    /** The results of [producer]; an unauthorized result ends the session. */
    public final Flow<Object> resultFlow(Flow<Object> producer) {
        return buildUseCaseFlow(() -> producer);
    }
}
