/*
 * After a 250 ms pause, submits the typed code with the shared model's phone country code and
 * number.
 */
package app.auth

import kotlinx.coroutines.delay
import net.ralterex.medad.auth.OtpFragment

internal suspend fun OtpFragment.delayedVerify() {
  delay(250)
  otpViewModel.submitOtp(
    sharedViewModel.phoneCountryCode,
    sharedViewModel.phoneNumber,
    requireBinding().authOtpInput.text.toString()
  )
}
