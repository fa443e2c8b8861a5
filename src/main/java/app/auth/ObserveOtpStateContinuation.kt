/*
 * Shows each countdown string from the OTP view model in the timer view.
 */
package app.auth

import net.ralterex.medad.auth.OtpFragment

internal suspend fun OtpFragment.observeOtpState() {
  // OTP countdown
  otpViewModel.countdown.collect {
    requireBinding().authOtpTimer.text = it
  }
}
