/*
 * Builds a manufacturer-and-model label and a device id, then runs the profile submission through
 * launchCollect with _uiState, passing a successful result to handleLoginResult as a VerifyOtp.
 */
package app.auth

import app.model.VerifyOtp

import android.media.MediaDrm
import android.os.Build
import java.security.MessageDigest
import java.util.UUID

internal suspend fun OtpViewModel.collectDeviceIdAndSubmit(
  username: String, email: String, phoneNumber: String
) {
  val deviceModel = Build.MANUFACTURER + " " + Build.MODEL
  val mediaDrm = MediaDrm(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"))
  val widevineId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
  val digest = MessageDigest.getInstance("SHA-256").digest(widevineId)
  // Each digest byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest gives a
  // 64-character id.
  val deviceId = digest.joinToString(separator = "") { "%02x".format(it) }
  launchCollect(
    state = _uiState,
    block = { submitProfile(username, email, phoneNumber, deviceModel, deviceId) },
    onSuccess = { handleLoginResult(it as VerifyOtp) }
  )
}
