/*
 * Shows the OTP button's loading indicator while the shared model's state is LoadingState, and
 * hides it otherwise.
 */
package app.auth

import app.base.LoadingState
import app.common.setFabLoading
import net.ralterex.medad.auth.OtpFragment

internal suspend fun OtpFragment.observeResendState() {
  // Loading state
  sharedViewModel.stateHolder.collect { state ->
    requireBinding().authOtpButton.setFabLoading(state is LoadingState)
  }
}
