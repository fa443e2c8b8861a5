/*
 * Shows the dialog, writes a once-per-second mm:ss countdown from 02:00 into timeoutState, then
 * hides the dialog.
 */
package app.profile

import kotlinx.coroutines.delay

internal class CountdownCoroutine(private val viewModel: ProfileViewModel) {
    suspend fun execute() {
        val dialogVisibleState = viewModel.dialogVisibleState
        val timeoutState = viewModel.timeoutState
        dialogVisibleState.value = true

        (120 downTo 0).forEach { i ->
            timeoutState.value = "%02d:%02d".format((i / 60), (i % 60))
            // A delay follows every label, 00:00 included, so the dialog stays up about 121
            // seconds.
            delay(1000)
        }

        timeoutState.value = "00:00"
        dialogVisibleState.value = false
    }
}
