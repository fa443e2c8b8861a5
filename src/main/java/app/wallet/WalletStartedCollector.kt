/*
 * Starts WalletStartedCollectorBlock each time the fragment's lifecycle reaches STARTED and
 * cancels it when the lifecycle falls below that state. Through repeatOnLifecycle, invoke suspends
 * until the lifecycle is destroyed.
 */
package app.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.wallet.WalletFragment

class WalletStartedCollector(
    val fragment: WalletFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            WalletStartedCollectorBlock(fragment),
        )
    }
}
