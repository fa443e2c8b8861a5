package app.auth

import app.model.UserProfile
import app.result.ShowErrorSnack

/**
 * Sends a success event if save returns true, otherwise an error snackbar.
 */
suspend fun RegistrationSaveSuspend(viewModel: RegistrationViewModel, data: UserProfile, token: String) {
    val saved = viewModel.upload.save(token, data)
    if (saved) {
        viewModel.sendEvent(RegistrationSuccessEvent)
    } else {
        viewModel.sendEvent(ShowErrorSnack("\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0633\u0627\u0632\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a"))
    }
}
