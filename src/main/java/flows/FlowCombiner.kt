/*
 * Wraps two flows as one flow of their combined latest values; nothing is emitted until both flows
 * have emitted at least once.
 */
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The latest values of two flows combined by [transform] each time either changes (the flows'
 * combine); the room settings screen combines its saved and edited forms with it.
 */
class FlowCombiner<A, B, R>(
    private val first: Flow<A>,
    private val second: Flow<B>,
    private val transform: suspend (A, B) -> R,
) : Flow<R> {
    /**
     * Each collect starts a new combine over both sources.
     */
    override suspend fun collect(collector: FlowCollector<R>) =
        combine(first, second, transform).collect(collector)
}
