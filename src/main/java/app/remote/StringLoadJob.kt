/*
 * Runs DeleteItem for str, so failures come back through safeApiCall instead of being thrown.
 */
package app.remote

import app.remote.ApiCallHelper

suspend fun StringLoadJob(dataSource: RemoteServices, str: String): Any? =
    ApiCallHelper.safeApiCall(dataSource.gson) { DeleteItem(dataSource, str)() }
