package app.remote

import android.support.v4.media.session.toDomain
import android.support.v4.media.session.toEntity
import app.model.UserProfile
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent

suspend fun loadProfile(repository: UserRepository): UiEvent<Unit> {
    val result = safeApiCall(repository.gson) {
        repository.apiService.deleteAvatar().toDomain()
    }
    when (result) {
        is SuccessResult<*> -> {
            repository.userDao.collectSignals((result.data as UserProfile).toEntity())
            return SuccessResult(Unit)
        }
        is ErrorResult<*> -> return ErrorResult(result.error, null)
        else -> throw NoWhenBranchMatchedException()
    }
}
