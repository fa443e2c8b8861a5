/*
 * Emits to the collector, once, whatever repository.gson.execute returns when it wraps a
 * LoadTokens run.
 */
package app.remote

import kotlinx.coroutines.flow.FlowCollector

class CollectTokens(private val collector: FlowCollector<Any?>, private val repository: AuthRepository) {
    suspend operator fun invoke() {
        collector.emit(repository.gson.execute { LoadTokens(repository).invoke() })
    }
}
