/*
 * View model holding a CacheHelper and a ResponseData passed in by its creator, plus a UI state
 * flow that starts at InitialState.INSTANCE.
 */
package app.auth;

import app.core.BaseViewModel;
import app.common.ResponseData;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import state.InitialState;
import app.storage.appkinds.CacheHelper;

public final class UploadViewModel
        extends BaseViewModel {

    public final MutableStateFlow uiState;
    public final CacheHelper api;
    public final ResponseData prefs;
    public final StateFlow uiStateFlow;

    public UploadViewModel(CacheHelper api,
                           ResponseData prefs) {
        this.api = api;
        this.prefs = prefs;
        this.uiState = StateFlowKt.MutableStateFlow(InitialState.INSTANCE);
        // Exposes uiState as a StateFlow without its mutating methods; values set on uiState
        // appear here.
        this.uiStateFlow = FlowKt.asStateFlow(uiState);
    }
}
