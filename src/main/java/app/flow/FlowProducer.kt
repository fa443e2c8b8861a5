/*
 * A small Flow whose body is a suspending lambda over the collector.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow whose values come from [produce], run anew for each collector (what the `flow { }`
 * builder makes).
 */
class FlowProducer<T>(private val produce: suspend FlowCollector<T>.() -> Unit) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // produce runs with the collector as its receiver, so each emit inside it goes straight to
        // this collector.
        collector.produce()
    }
}
