package app.remote

import app.remote.ApiCallHelper

/**
 * Runs an int request through safeCall, passing the arguments through unchanged.
 */
class FetchJsonInt(
    private val repository: RemoteServices,
    private val name: String,
    private val count: Int,
    private val limit: Int?,
    private val enabled: Boolean
) {
    /**
     * The result is returned untyped, so the caller casts it.
     */
    suspend operator fun invoke(): Any {
        // Wrap arguments and repository into the request and execute via ApiCallHelper.safeCall
        return ApiCallHelper.safeCall(
            repository.gson,
            IntJsonRequest(repository, name, count, limit, enabled, null)
        )
    }
}
