/*
 * Builds the name-update request and runs UpdateProfileName inside gson.execute; on success it
 * converts the profile to an entity and passes it to userDao.collectSignals before returning.
 */
package app.remote

import app.mapper.toEntity
import app.result.ErrorResult
import app.result.SuccessResult
import net.ralterex.medad.data.source.remote.model.UpdateUserProfileNameRequest

class UpdateProfileNameAsync(
    private val firstName: String,
    private val lastName: String,
    private val repository: UserRepository
) {
    suspend operator fun invoke() =
        UpdateUserProfileNameRequest(firstName, lastName).let { request ->
            repository.gson.execute { UpdateProfileName(repository, request).invoke() }.let { result ->
                when (result) {
                    is SuccessResult -> SuccessResult(
                        (result.data.toEntity()).let { profile ->
                            repository.userDao.collectSignals(profile)
                        }.let {
                        })

                    is ErrorResult -> ErrorResult(result.error, null)
                }
            }
        }
}
