/*
 * Builds an OTP verification request from the phone and device details and sends it through
 * safeApiCall.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.VerifyOtpRequest

internal suspend fun VerifyOtpCoroutine(
    phoneCc: String,
    phone: String,
    otpCode: String,
    deviceModel: String,
    deviceId: String,
    repository: AuthApiServices
): Any {
    val request = VerifyOtpRequest(
        userId = phoneCc,
        phone = phone,
        otp_code = otpCode,
        device_id = deviceId,
        device_name = deviceModel,
        os = "aaa"
    )
    // VerifyOtpRequestCall is built and invoked inside the call, and its wrapped result is
    // returned untyped as Any.
    return repository.gson.safeApiCall {
        VerifyOtpRequestCall(
            repository,
            request
        )()
    }
}
