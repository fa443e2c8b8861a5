package app.measurement

import android.net.Uri
import android.view.InputEvent
import futures.ResultFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import measurement.Contentable
import measurement.DeletionRequest
import measurement.MeasurementManager
import measurement.RoleFilterReset
import measurement.WebTriggerRequest

/**
 * Wraps the suspending MeasurementManager calls as ResultFuture values so callers that cannot
 * suspend can use them.
 */
class MeasurementFutures(
    private val measurementManager: MeasurementManager
) {

    /**
     * Each call builds a fresh scope on Dispatchers.Default that nothing keeps or cancels; the
     * returned future is the only handle on the async work.
     */
    fun getMeasurementApiStatus(): ResultFuture<Int> {
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        return com.bumptech.glide.c_2.d(
            coroutineScope.async { measurementManager.getMeasurementApiStatus() }
        )
    }

    /**
     * Any caller of this method gets a NullPointerException at once and no future is returned.
     */
    fun deleteRegistrations(deletionRequest: DeletionRequest): ResultFuture<Unit> {
        // This request type is not handled here; the call always throws.
        throw NullPointerException()
    }

    fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ): ResultFuture<Unit> {
        // The input event may be null; it is passed to the manager unchanged.
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        return com.bumptech.glide.c_2.d(
            coroutineScope.async {
                measurementManager.registerSource(attributionSource, inputEvent)
            }
        )
    }

    fun registerSourceRequest(
        request: Contentable,
    ): ResultFuture<Unit> {
        // This request type is not handled here; the call always throws.
        throw NullPointerException()
    }

    fun registerTrigger(
        trigger: Uri,
    ): ResultFuture<Unit> {
        // A failure inside registerTrigger surfaces through the returned future, not from this
        // method.
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        return com.bumptech.glide.c_2.d(
            coroutineScope.async {
                measurementManager.registerTrigger(trigger)
            }
        )
    }

    fun registerWebSource(
        request: RoleFilterReset,
    ): ResultFuture<Unit> {
        // This request type is not handled here; the call always throws.
        throw NullPointerException()
    }

    fun registerWebTrigger(
        request: WebTriggerRequest,
    ): ResultFuture<Unit> {
        // This request type is not handled here; the call always throws.
        throw NullPointerException()
    }
}
