/*
 * Ties the device check to a lifecycle: it starts a RootCheckCoroutine on onStart and cancels it
 * on onStop. Results appear in a state flow that starts as DeviceSecure.
 */
package security.guard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import securitystate.DeviceSecure

class RootCheckObserver(
    context: Context,
) : DefaultLifecycleObserver {

    /**
     * SupervisorJob keeps a failed check coroutine from cancelling the whole scope, so later
     * onStart calls can still launch here.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Public and mutable so the check coroutine can write to it; nothing in this class ever sets
     * DeviceSecure again.
     */
    val stateFlow = MutableStateFlow<Any>(DeviceSecure)
    val state: StateFlow<Any> = stateFlow.asStateFlow()

    /**
     * The current check coroutine, or null while stopped.
     */
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // فقط اگر جاب قبلی فعال نیست یکی جدید بساز
        if (job?.isActive != true) {
            val coroutine = RootCheckCoroutine(this@RootCheckObserver)
            // Runs on the IO dispatcher, off the main thread.
            job = scope.launch {
                coroutine.run(this)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Clearing the job lets the next onStart launch a fresh check.
        job?.cancel()
        job = null
    }
}
