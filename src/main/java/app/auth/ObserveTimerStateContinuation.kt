package app.auth

import android.view.View
import net.ralterex.medad.auth.OtpFragment

internal suspend fun OtpFragment.observeTimerState() {
  // Countdown timer and timer-ended views
  otpViewModel.canResend.collect { canResend ->
    requireBinding().authOtpTimer.visibility =
      if (canResend) View.VISIBLE else View.GONE // Countdown timer
    // Both views are always set to opposite visibilities, so exactly one shows for each canResend
    // value.
    requireBinding().authOtpTimerEnded.visibility =
      if (canResend) View.GONE else View.VISIBLE // Timer ended
  }
}
