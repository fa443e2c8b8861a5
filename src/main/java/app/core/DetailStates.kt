/*
 * Sets out what a shared collector needs from a details view model: it writes into the four flows,
 * calls buildSummary to derive the summaries and reports access outcomes through sendEvent.
 */
package app.core

import app.result.AccessEvent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A details screen's state holder as ViewStateCollector kind 20 fills it: the page state, the raw
 * details, and two summaries built from them. A view model that collects its details with kind 20
 * implements this.
 */
interface DetailStates {
    /**
     * As StateFlows, these hold only their latest value, so a screen that starts collecting late
     * still sees the current state.
     */
    val uiState: MutableStateFlow<Any?>
    val detailState: MutableStateFlow<Any?>
    val primarySummaryState: MutableStateFlow<Any?>
    val secondarySummaryState: MutableStateFlow<Any?>

    /** The summary shown for [data]. */
    fun buildSummary(data: Any?): Any?

    fun sendEvent(event: AccessEvent)

    /**
     * Only forwards to the instance method.
     */
    companion object {
        /** The static form kind 20 calls. */
        @JvmStatic
        fun buildSummary(target: DetailStates, data: Any?): Any? = target.buildSummary(data)
    }
}
