/*
 * Fetches the user profile, passes it as an entity to userDao.collectSignals, and reports either
 * success or the error as a UiEvent.
 */
package app.remote

import app.mapper.toUserEntity
import app.mapper.toUserProfile
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.CoroutineScope

class UserProfileScope(private val clients: UserRepository) {
    suspend operator fun invoke(scope: CoroutineScope): UiEvent {
        return when (val result = ApiCallHelper.callApi(clients.gson) {
            clients.apiService.getUserProfile().toUserProfile()
        }) {
            is SuccessResult -> {
                clients.userDao.collectSignals(result.data.toUserEntity())
                // Callers receive Unit rather than the profile, and on failure the error is kept
                // while the second ErrorResult field is set to null.
                SuccessResult(Unit)
            }
            is ErrorResult -> ErrorResult(result.error, null)
        }
    }
}
