/*
 * Deletes the instructor identified by id and name, with safeApiCall catching failures.
 */
package app.remote

import app.remote.ApiCallHelper

suspend fun PhoneOtpVerifyJob(dataSource: RemoteServices, id: String, name: String): Any? =
    ApiCallHelper.safeApiCall<Unit>(dataSource.gson) { dataSource.apiService.deleteInstructor(id, name) }
