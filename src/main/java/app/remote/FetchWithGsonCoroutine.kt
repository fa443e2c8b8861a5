/*
 * Runs an UpdateThreeValuesCall built from the three strings through ApiCallHelper.safeApiCall,
 * using the holder's Gson.
 */
package app.remote

import app.remote.ApiCallHelper

class FetchWithGsonCoroutine(
    private val source: ApiHolder,
    private val first: String,
    private val second: String,
    private val third: String
) {
    suspend fun fetch() =
        ApiCallHelper.safeApiCall(source.gson, UpdateThreeValuesCall(source, first, second, third))
}
