package app.remote

import app.api.ApiCallHelper

/**
 * Failures from refreshAll come back through safeApiCall instead of being thrown to the caller.
 */
suspend fun ProfileFetchJob(dataSource: AuthRepository): Any?=ApiCallHelper.safeApiCall(dataSource.gson) {
    dataSource.refreshAll()
}
