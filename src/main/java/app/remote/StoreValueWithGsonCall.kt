/*
 * Deletes content addressed by the key and value, with the service call wrapped in safeApiCall.
 */
package app.remote

import app.remote.ApiCallHelper

@Suppress("DuplicatedCode")
suspend fun StoreValueWithGsonCall(
    source: ApiHolder,
    key: String,
    value: String,
) = ApiCallHelper.safeApiCall(source.gson) {
    source.apiService.deleteContent(key, value)
}
