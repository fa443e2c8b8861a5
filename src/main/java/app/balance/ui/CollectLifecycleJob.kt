package app.balance.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal suspend fun PaymentAmountFragment.collectLifecycle() {
        // Collection runs only while STARTED, is cancelled on stop and restarts on start, so views
        // are never touched in the background.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each collection never completes, so every one runs in its own coroutine.
            launch { collectMainState() }
            launch { collectSecondaryState() }
            launch { collectDriversState() }
            launch { collectEvents() }
        }
    }
