package app.profile;

import app.core.BaseViewModel;

import app.storage.CacheHelper;

import app.storage.Pool;

import app.dispatch.DispatchHolder;

import app.base.EmptyState;

import flows.MutableStateFlow;

import flows.StateFlow;

import flows.StateFlowFactory;

import coroutines.Builders;

import androidx.lifecycle.ViewModelKt;

/**
 * Holds the device list state, starting at EmptyState, and loads it once on creation.
 */
public final class DevicesViewModel extends BaseViewModel {
    public final DispatchHolder apiClient;
    public final StateFlow state;
    public final MutableStateFlow mutableState;
    public final CacheHelper repository;
    public final Pool preferences;

    public DevicesViewModel(final CacheHelper cacheHelper, final Pool watchHistoryRepository, final DispatchHolder api) {
        this.repository = cacheHelper;
        this.preferences = watchHistoryRepository;
        this.apiClient = api;
        final MutableStateFlow of = StateFlowFactory.of(EmptyState.INSTANCE);
        this.mutableState = of;
        this.state = new StateFlow(of);
        // Runs last so the state flow already exists when loading writes to it.
        this.load();
    }

    public final void load() {
        // Every call launches a separate load in the view model scope; overlapping calls may
        // finish in any order.
        Builders.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadDevicesCoroutine(this, null), 3);
    }
}
