/*
 * Counts down from 120 seconds, publishing mm:ss text each second, while canResendState stays true
 * until the count finishes.
 */
package app.auth

internal suspend fun OtpViewModel.runOtpCountdown() {
  canResendState.value = true
  var secondsLeft = 120
  // Zero is included, so the count takes 121 ticks; for example, 75 shows 01:15.
  while (secondsLeft >= 0) {
    val minutes = secondsLeft / 60
    val seconds = secondsLeft % 60
    countdownState.value = String.format("%02d:%02d", minutes, seconds)
    kotlinx.coroutines.delay(
      1000
    )
    secondsLeft--
  }
  countdownState.value = "00:00"
  canResendState.value = false
}
