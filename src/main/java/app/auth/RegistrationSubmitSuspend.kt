/*
 * Registers the user on the IO dispatcher by invoking a RegisterUserRunner built from the names,
 * service and token. It returns the raw result, and lastName may be null.
 */
package app.auth

import app.remote.RegisterUserRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegistrationSubmitSuspend(
    viewModel: RegistrationViewModel,
    token: String,
    firstName: String,
    lastName: String?,
): Any {
    val service = viewModel.repository.repository
    return withContext(Dispatchers.IO) { RegisterUserRunner(firstName, lastName, service, token)() }
}
