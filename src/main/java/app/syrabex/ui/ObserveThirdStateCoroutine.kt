/*
 * Passes every value of the view model's subscription state to the observer's kind 2 branch, which
 * draws the subtitle.
 */
package app.syrabex.ui

import net.ralterex.medad.my_danees.SyraBexFragment

class ObserveThirdStateCoroutine(private val fragment: SyraBexFragment) {

    suspend fun run() {
        fragment.viewModel.subscriptionState.collect(
            SyraBexStateObserver(
                fragment,
                2
            )
        )
    }
}
