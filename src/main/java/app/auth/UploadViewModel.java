package app.auth;

import app.core.BaseViewModel;
import data.ResponseData;
import state.InitialState;
import app.storage.appkinds.CacheHelper;

/**
 * Holds upload state, starting from the initial state and exposed through a wrapping flow.
 */
public final class UploadViewModel
        extends BaseViewModel {

    public final d8.Q_2 uiState;
    public final CacheHelper api;
    public final ResponseData prefs;
    public final d8.H_2 uiStateFlow;

    public UploadViewModel(CacheHelper api,
                           ResponseData prefs) {
        this.api = api;
        this.prefs = prefs;
        this.uiState = d8.M_2.c(InitialState.INSTANCE);
        // The flow wraps the same state holder, so it reflects every later update.
        this.uiStateFlow = new d8.H_2(uiState);
    }
}
