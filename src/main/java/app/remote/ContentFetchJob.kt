/*
 * Revokes every other token through safeApiCall, so failures come back rather than being thrown.
 */
package app.remote

import app.remote.ApiCallHelper

suspend fun ContentFetchJob(dataSource: AuthRepository) = ApiCallHelper.safeApiCall<Unit>(dataSource.gson, {dataSource.apiService.revokeOtherTokens()})
