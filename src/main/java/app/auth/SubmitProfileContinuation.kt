/*
 * Runs VerifyOtpCoroutine on Dispatchers.IO with the profile fields, device data and
 * repository.repository, and returns its result as Any for the caller to cast.
 */
package app.auth

import app.remote.VerifyOtpCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OtpViewModel.submitProfile(
  username: String,
  email: String,
  phoneNumber: String,
  deviceModel: String,
  deviceId: String
): Any {
  return withContext(Dispatchers.IO) {
    app.remote.VerifyOtpCoroutine(
      username,
      email,
      phoneNumber,
      deviceModel,
      deviceId,
      repository.repository,
    )
  }
}
