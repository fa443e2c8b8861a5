/*
 * Passes every value of the view model's wallet state to the observer's kind 3 branch, which draws
 * the balance.
 */
package app.syrabex.ui

import net.ralterex.medad.my_danees.SyraBexFragment

class ObserveFourthStateCoroutine(private val fragment: SyraBexFragment) {

    suspend fun run() {
        fragment.viewModel.walletState.collect(
            SyraBexStateObserver(
                fragment,
                3
            )
        )
    }
}
