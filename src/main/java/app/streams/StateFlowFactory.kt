/*
 * Only the upstream moves to the given context; the collector keeps running in its own.
 */
package app.streams

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** Moves a flow's upstream work to a dispatcher (flowOn), as the first commit's producers call it. */
object StateFlowFactory {
    fun <T> create(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)
}
