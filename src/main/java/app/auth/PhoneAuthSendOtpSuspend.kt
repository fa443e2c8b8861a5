/*
 * Requests a code for the given phone number on the IO dispatcher. It builds a FetchSuspendCall
 * from the repository's service, invokes it and returns the raw result.
 */
package app.auth

import app.remote.FetchSuspendCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PhoneAuthSendOtpSuspend(
    viewModel: PhoneAuthViewModel,
    phoneCountryCode: String,
    phoneNumber: String,
): Any {
    val service = viewModel.repository.repository
    return withContext(Dispatchers.IO) { app.remote.FetchSuspendCall(service, phoneCountryCode, phoneNumber)() }
}
