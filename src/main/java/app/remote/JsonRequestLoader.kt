/*
 * Runs SaveStatusCoroutine.save with both strings through ApiCallHelper.safeApiCall and returns
 * that result as Any.
 */
package app.remote

import app.remote.ApiCallHelper

class JsonRequestLoader(
    private val remoteRepository: SessionDataSources,
    private val firstArg: String,
    private val secondArg: String
) {
    suspend operator fun invoke(): Any {
        return ApiCallHelper.safeApiCall(remoteRepository.gson) { SaveStatusCoroutine(remoteRepository, firstArg, secondArg).save() }
    }
}
