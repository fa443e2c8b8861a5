/*
 * Asks the API to delete the avatar and maps the returned user to a UserProfile. It passes that
 * profile's entity to userDao.collectSignals, then reports success as Unit or passes the error on.
 */
package app.remote

import app.result.ApiResult
import app.mapper.toDomain
import app.mapper.toEntity
import app.model.UserProfile
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent

suspend fun loadProfile(repository: UserRepository): ApiResult<Unit> {
    val result = safeApiCall(repository.gson) {
        repository.apiService.deleteAvatar().toDomain()
    }
    // Any other ApiResult subtype throws NoWhenBranchMatchedException.
    when (result) {
        is SuccessResult<*> -> {
            // The cast is needed because the branch only matches SuccessResult<*>.
            repository.userDao.collectSignals((result.data as UserProfile).toEntity())
            return SuccessResult(Unit)
        }
        is ErrorResult<*> -> return ErrorResult(result.error, null)
        else -> throw NoWhenBranchMatchedException()
    }
}
