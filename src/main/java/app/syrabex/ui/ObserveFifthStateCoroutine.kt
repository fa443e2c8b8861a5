/*
 * Passes every value of the view model's update state to the observer's kind 4 branch, which draws
 * the app-version row.
 */
package app.syrabex.ui

import net.ralterex.medad.my_danees.SyraBexFragment

class ObserveFifthStateCoroutine(private val fragment: SyraBexFragment) {

    suspend fun run() {
        fragment.viewModel.updateState.collect(
            SyraBexStateObserver(
                fragment,
                4
            )
        )
    }
}
