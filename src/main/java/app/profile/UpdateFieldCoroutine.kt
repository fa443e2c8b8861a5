/*
 * Calls PhoneUpdateJob with the name, the value and the phone flow's repository on the IO
 * dispatcher, and returns its result.
 */
package app.profile

import app.remote.PhoneUpdateJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateFieldCoroutine(
    private val viewModel: ProfileViewModel,
    private val name: String,
    private val value: String
) {
    suspend fun execute() =
        withContext(Dispatchers.IO) {
            PhoneUpdateJob(name, value, viewModel.phoneFlow.repository)
        }
}
