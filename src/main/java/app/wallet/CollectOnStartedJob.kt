package app.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

/**
 * Each flow runs in its own coroutine, so a slow one never blocks the rest; all are cancelled
 * below STARTED and restarted on return.
 */
suspend fun TransactionHistoryFragment.collectOnStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { observeHistoryState() }

        launch { observeFilterState() }

        // Filter summary chips (mode 2)
        launch { observeSummaryState() }

        // Sort title in the header (mode 1)
        launch { observeHeaderState() }

        // Error events (mode 3)
        launch { observeEvents() }
    }
}
