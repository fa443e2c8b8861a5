/*
 * Passes every value of the view model's first state to the observer's kind 0 branch, which draws
 * the profile card.
 */
package app.syrabex.ui

import net.ralterex.medad.my_danees.SyraBexFragment

class ObserveFirstStateCoroutine(private val fragment: SyraBexFragment) {

    suspend fun run() {
        fragment.viewModel.firstState.collect(
            SyraBexStateObserver(
                fragment,
                0
            )
        )
    }
}
