package app.remote

import app.remote.ApiCallHelper

/**
 * Failures from RefreshAll come back through safeApiCall instead of being thrown to the caller.
 */
suspend fun ProfileFetchJob(dataSource: AuthRepository): Any?=ApiCallHelper.safeApiCall(dataSource.gson) {
    RefreshAll(dataSource)()
}
