/*
 * View model for the device list. It exposes one read-only state flow, starting as EmptyState, and
 * begins loading as soon as it is constructed.
 */
package app.profile;

import app.core.BaseViewModel;

import app.storage.appkinds.CacheHelper;

import app.storage.Pool;

import app.dispatch.appkinds.DispatchHolder;

import app.base.EmptyState;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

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
        // Only this class holds the mutable flow; readers get state, the asStateFlow view of it.
        final MutableStateFlow of = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.mutableState = of;
        this.state = FlowKt.asStateFlow(of);
        this.load();
    }

    /**
     * Each call launches a new LoadDevicesCoroutine in the view model scope, so the work stops
     * when that scope is cancelled. A new call does not cancel earlier loads.
     */
    public final void load() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDevicesCoroutine(this, null));
    }
}
