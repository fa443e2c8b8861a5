/*
 * Loads the account hub's four cards into four separate state flows, each starting empty, then
 * loading, then ending in whatever toState makes of the result. refresh starts the profile,
 * subscription and wallet loads as three independent coroutines, so they run side by side and one
 * failing does not hold back the others. The version check runs on creation and again on each
 * loadAppVersion. The top-level functions let other code start the version request and write its
 * results into appVersionState.
 */
package app.syrabex.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.common.AppUtils
import app.core.BaseViewModel
import app.model.ApiError
import app.model.AppVersionStatus
import app.model.SubscriptionStatus
import app.model.UserProfile
import app.model.Wallet
import app.remote.ApiCallHelper
import app.remote.ApiClients
import app.remote.ApiServices2
import app.remote.AppVersionResultForwarder
import app.remote.ServiceContainer
import app.remote.UserRepository
import app.remote.WalletBalanceSuspendCall
import app.remote.fetchSubscriptionStatus
import app.mapper.toUserProfile
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.model.UiState
import net.ralterex.medad.my_danees.SyraBexFragment

/**
 * State of the account hub: the profile card (GET users/me), the pro-subscription line
 * (GET subscription/me), the wallet balance (GET wallet) and the app-version card
 * (GET version/check). [refresh] reloads the first three; the version is checked on its own.
 */
class SyraBexViewModel internal constructor(
    private val context: Context,
    private val userRepository: UserRepository,
    private val subscriptionClients: ApiClients,
    private val walletServices: ApiServices2,
    private val versionServices: ServiceContainer,
) : BaseViewModel() {

    private val profileState = MutableStateFlow<UiState<UserProfile>>(EmptyState)
    val firstState: StateFlow<UiState<UserProfile>> = profileState.asStateFlow()

    private val subscriptionStatusState = MutableStateFlow<UiState<SubscriptionStatus>>(EmptyState)
    val subscriptionState: StateFlow<UiState<SubscriptionStatus>> = subscriptionStatusState.asStateFlow()

    private val walletBalanceState = MutableStateFlow<UiState<Wallet>>(EmptyState)
    val walletState: StateFlow<UiState<Wallet>> = walletBalanceState.asStateFlow()

    /**
     * Left public and mutable because appVersionCollector writes each version-check result into it
     * from outside the class.
     */
    val appVersionState = MutableStateFlow<UiState<AppVersionStatus>>(EmptyState)
    val updateState: StateFlow<UiState<AppVersionStatus>> = appVersionState.asStateFlow()

    /**
     * Only the version check runs at creation; the other three cards stay empty until refresh is
     * called.
     */
    init {
        loadAppVersion()
    }

    fun refresh() {
        // Loading is set before the call, so the card shows progress even when an earlier result
        // was there.
        viewModelScope.launch {
            profileState.value = LoadingState
            // The mapping to UserProfile runs inside the safeApiCall block, before toState sees
            // the result.
            val result = ApiCallHelper.safeApiCall(userRepository.gson) {
                userRepository.apiService.getUserProfile().toUserProfile()
            }
            profileState.value = toState(result)
        }
        viewModelScope.launch {
            subscriptionStatusState.value = LoadingState
            subscriptionStatusState.value = toState(ApiCallHelper.safeApiCall(subscriptionClients.gson) {
                fetchSubscriptionStatus(subscriptionClients)
            })
        }
        viewModelScope.launch {
            walletBalanceState.value = LoadingState
            // The wallet call emits into this flow's collector; each event it emits replaces the
            // wallet state, so the last one wins.
            flow { WalletBalanceSuspendCall(walletServices)(this) }
                .collect { walletBalanceState.value = toState(it) }
        }
    }

    fun loadAppVersion() {
        // Each call launches its own coroutine in viewModelScope, so two calls run two checks, and
        // both are cancelled when the view model is cleared.
        viewModelScope.launch { LoadAppVersionCoroutine(this@SyraBexViewModel).run() }
    }

    suspend fun collectWhenStarted(fragment: SyraBexFragment) {
        CollectWhenStartedCoroutine(fragment).run()
    }

    /**
     * Reads the installed version name from the context on each call and passes it with the
     * version request.
     */
    internal suspend fun versionResults(): Flow<UiEvent> =
        AppVersionResultForwarder(versionServices, AppUtils.getVersionName(context))()

    /** A failed request becomes an error state and one error snack; session loss is handled once. */
    @Suppress("UNCHECKED_CAST")
    internal fun <T> toState(result: Any?): UiState<T> = when (result) {
        is SuccessResult<*> -> SuccessState(result.data as T)
        is ErrorResult<*> -> {
            // An ErrorResult whose error is not an ApiError throws ClassCastException here.
            val error = result.error as ApiError
            // handleRecoverable from BaseViewModel gets the first say; only when it returns false
            // does a snack go out, so the user sees one message per failure.
            if (!handleRecoverable(result)) sendEvent(ShowErrorSnack(errorMessage(error)))
            // The card moves to an error state whether or not the snack was shown.
            ErrorState(toErrorMessageState(error))
        }
        else -> EmptyState
    }
}

/** The version-check request of the hub (kind 0 is the only one). */
fun appVersionUseCase(viewModel: SyraBexViewModel, kind: Int): () -> Flow<UiEvent> = {
    flow { viewModel.versionResults().collect { emit(it) } }
}

/** Writes each version-check result into the hub's version state (kind 0 is the only one). */
fun appVersionCollector(viewModel: SyraBexViewModel, kind: Int): FlowCollector<UiEvent> =
    FlowCollector { viewModel.appVersionState.value = viewModel.toState(it) }
