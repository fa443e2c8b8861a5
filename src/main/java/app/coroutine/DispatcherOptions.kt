package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the first commit's flows are moved to (StateFlowFactory.create). */
object DispatcherOptions {
    /** Dispatchers.IO, for network and disk work. */
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
