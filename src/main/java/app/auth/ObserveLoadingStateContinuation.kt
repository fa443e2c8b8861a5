/*
 * Turns each event from the OTP view model's eventStore into UI work: opening main, moving to
 * registration with the token, or showing an error snackbar.
 */
package app.auth

import app.base.MessageType
import app.common.showSnackbar
import app.result.ShowErrorSnack
import net.ralterex.medad.auth.OtpFragment

internal suspend fun OtpFragment.observeLoadingState() {
  otpViewModel.eventStore.collect { event ->
    when (event) {
      is NavigateToMain -> {
        mainNavigator.navigate(requireContext())
        // Finishing the activity here keeps back from returning to the OTP screen.
        requireActivity().finish()
      }

      is NavigateToRegistrationScreen ->
        navigateToDestination(
          VerificationToRegistrationAction(event.token)
        )

      is ShowErrorSnack -> {
        requireBinding().root.showSnackbar(
          MessageType.ERROR, event.message, null
        )
      }
    }
  }
}
