/*
 * Keeps five collectors running that render the view model's streams into the fragment, one per
 * observer kind, but only while the fragment is at least STARTED.
 */
package app.syrabex.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.SyraBexFragment

class CollectWhenStartedCoroutine(private val fragment: SyraBexFragment) {

    suspend fun run() {
        // repeatOnLifecycle cancels all five children when the fragment drops below STARTED and
        // launches them again when it returns.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { ObserveFirstStateCoroutine(fragment).run() }
            launch { ObserveSecondStateCoroutine(fragment).run() }
            launch { ObserveThirdStateCoroutine(fragment).run() }
            launch { ObserveFourthStateCoroutine(fragment).run() }
            launch { ObserveFifthStateCoroutine(fragment).run() }
        }
    }
}
