/*
 * Checks the device through SecurityNdk once a minute while the given scope is active. The first
 * positive check writes DeviceCompromised into the observer's state flow and ends the loop, so
 * checking stops until a new run starts.
 */
package security.guard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.TimeUnit
import net.ralterex.medad.core.security.SecurityNdk
import securitystate.DeviceCompromised

class RootCheckCoroutine(
    private val monitor: RootCheckObserver,
) {
    suspend fun run(scope: CoroutineScope) {
        // isActive is checked before every pass, so cancelling the scope ends the loop at the next
        // check.
        while (scope.isActive) {
            val ndk = SecurityNdk
            // || short-circuits, so once one check reports true the later ones in this expression
            // are skipped.
            val isDetected = ndk.isDeviceRooted() ||
                    ndk.isRunningOnEmulator() ||
                    ndk.isDebuggerAttached() ||
                    ndk.hasAdvancedDebuggingSigns()
            // The checks run once more; these results are not used.
            ndk.isDeviceRooted()
            ndk.isRunningOnEmulator()
            ndk.isDebuggerAttached()
            ndk.hasAdvancedDebuggingSigns()

            if (isDetected) {
                monitor.stateFlow.value = DeviceCompromised
                // Leaving the loop ends run, and this run never sets the state back.
                break
            } else {
                // The one-minute delay (60 000 ms) is cancellable, so stopping the scope ends the
                // wait at once.
                delay(TimeUnit.MINUTES.toMillis(1))
            }
        }
    }
}
