package app.remote

import app.api.ApiCallHelper

/**
 * The key is passed to deleteKey unchanged; any failure is wrapped by safeApiCall.
 */
suspend fun StringLoadJob(dataSource: ApiServices3, str: String): Any? =
    ApiCallHelper.safeApiCall(dataSource.gson) { dataSource.deleteKey(str) }
