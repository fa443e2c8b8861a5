package app.auth

import app.base.MessageType
import app.common.showSnackbar
import app.result.ShowErrorSnack
import net.ralterex.medad.auth.OtpFragment

internal suspend fun OtpFragment.observeNavigation() {
  sharedViewModel.eventStore.collect { event ->
    when (event) {
      is ShowErrorSnack -> requireBinding().root.showSnackbar(
        MessageType.ERROR, event.message, null
      )

      is ResendCodeRequested -> {
        // A resend request restarts the countdown. Other shared events are ignored here.
        otpViewModel.startOtpCountdown()
      }

      // The shared model reports a resent code this way (JobStateCollector): restart the countdown.
      is PhoneSubmittedEvent -> otpViewModel.startOtpCountdown()

      else -> Unit
    }
  }
}
