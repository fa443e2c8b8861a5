package app.auth

import app.remote.RegisterUserRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegistrationSubmitSuspend(
    viewModel: RegistrationViewModel,
    token: String,
    phoneCountryCode: String,
    phoneNumber: String,
): Any {
    val service = viewModel.repository.apiService
    // RegisterUserRunner runs on the IO dispatcher and its result is returned as Any.
    return withContext(Dispatchers.IO) { RegisterUserRunner(service, token, phoneCountryCode, phoneNumber) }
}
