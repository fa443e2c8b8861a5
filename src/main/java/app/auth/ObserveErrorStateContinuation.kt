package app.auth

import app.base.LoadingState
import app.common.setFabLoading
import net.ralterex.medad.auth.OtpFragment

// Loading state of the OTP view model
internal suspend fun OtpFragment.observeErrorState() {
  // This writes to the same button as observeResendState, so the last emitted state sets the
  // spinner.
  otpViewModel.uiStateFlow.collect { state ->
    requireBinding().authOtpButton.setFabLoading(state is LoadingState)
  }
}
