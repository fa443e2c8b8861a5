/*
 * Runs ContentDeleteJob for itemId inside safeApiCall and yields true whenever that job returns
 * without throwing.
 */
package app.remote

import app.result.ApiResult
class FetchByIdAction(
    private val repository: AuthRepository,
    private val itemId: Int
) {
    suspend operator fun invoke(): ApiResult<Boolean> {
        return repository.gson.safeApiCall { ContentDeleteJob(repository, itemId); true }
    }
}
