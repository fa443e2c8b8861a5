/*
 * Routes a verify result: any method other than "login" goes to registration with the token, while
 * a login saves the session and then opens main or shows an error snackbar.
 */
package app.auth

import app.model.VerifyOtp
import app.result.ShowErrorSnack

internal suspend fun OtpViewModel.handleLoginResult(result: VerifyOtp) {
  if (result.method != "login") {
    sendEvent(NavigateToRegistrationScreen(result.token))
    return
  }
  val saved = navigator.saveSession(
    result.token, result.userProfile
  )
  if (saved) sendEvent(NavigateToMain)
  else sendEvent(ShowErrorSnack("\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0633\u0627\u0632\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a"))
}
