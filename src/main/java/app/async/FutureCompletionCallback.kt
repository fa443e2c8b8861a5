/*
 * Completion handler for a Deferred that passes its outcome on to a CancellableFuture. A
 * successful value goes to the owner's a; a CancellationException sets d and tries to cancel b's v
 * with interruption; any other throwable goes to the owner's b.
 */
package app.async

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import v.CancellableFuture

internal class FutureCompletionCallback(
    private val owner: CancellableFuture,
    private val deferred: Deferred<*>,
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        val current = owner
        if (e == null) {
            // completed successfully
            val data = deferred.getCompleted()
            current.a(data)

        } else {
            // completed with an error
            if (e is CancellationException) {
                current.d = true
                // attempt to cancel
                val future = current.b
                if (future != null) {
                    // References are cleared only when cancel reports success, so a failed cancel
                    // leaves a, b and c set.
                    if (future.v.cancel(true)) {
                        // release references
                        current.a = null
                        current.b = null
                        current.c = null
                    }
                }

            } else{
                // any other failure
                current.b(e)
            }
        }
    }
}
