/*
 * Passes every event from the view model's event store to the observer's kind 1 branch, which
 * shows error snackbars.
 */
package app.syrabex.ui

import net.ralterex.medad.my_danees.SyraBexFragment

class ObserveSecondStateCoroutine(private val fragment: SyraBexFragment) {

    suspend fun run() {
        fragment.viewModel.eventStore.collect(
            SyraBexStateObserver(
                fragment,
                1
            )
        )
    }
}
