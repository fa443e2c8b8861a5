package app.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.auth.OtpFragment

internal suspend fun OtpFragment.collectWhileStarted() {
  // Collection restarts on each STARTED and is cancelled on STOP.
  repeatOnLifecycle(Lifecycle.State.STARTED) {
    OtpFragmentCollector(this@collectWhileStarted)
  }
}
