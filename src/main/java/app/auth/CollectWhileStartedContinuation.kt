package app.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.auth.OtpFragment

internal suspend fun OtpFragment.collectWhileStarted() {
  // Collection restarts on each STARTED and is cancelled on STOP.
  repeatOnLifecycle(Lifecycle.State.STARTED) {
    // OtpFragmentCollector is the coroutine body that launches the six collectors in this scope.
    @Suppress("UNCHECKED_CAST")
    (OtpFragmentCollector(this@collectWhileStarted, null) as suspend CoroutineScope.() -> Unit)(this)
  }
}
