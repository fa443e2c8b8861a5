/*
 * Pairs a cold flow factory with a collector that writes into the view model. Each flow wraps one
 * request. The collector maps each emitted result through toState and stores it in setupState for
 * kind 0, or in observeState for any other kind.
 */
package app.adapter

import app.remote.fetchSubscriptionStatus
import app.remote.safeApiCall
import app.remote.syncSubscriptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The subscription screen's requests: kind 0 the plans, any other kind the user's status. */
class SetupFlowCallback(
    private val viewModel: SubscriptionViewModel,
    private val kind: Int,
) : () -> Flow<Any?> {
    override fun invoke(): Flow<Any?> = when (kind) {
        // syncSubscriptions receives this flow's collector and emits its own results into it.
        0 -> flow { syncSubscriptions(this, viewModel.apiClients) }
        else -> flow { emit(safeApiCall(viewModel.apiClients.gson) { fetchSubscriptionStatus(viewModel.apiClients) }) }
    }
}

/** Writes a request's result into the plans state (kind 0) or the status state (other kinds). */
class SetupCollector(
    private val viewModel: SubscriptionViewModel,
    private val kind: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = viewModel.toState(value)
        if (kind == 0) viewModel.setupState.value = state else viewModel.observeState.value = state
    }
}
