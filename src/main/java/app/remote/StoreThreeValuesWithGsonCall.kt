/*
 * Deletes an online attachment addressed by the key and two values, all passed unchanged through
 * safeApiCall.
 */
package app.remote

import app.remote.ApiCallHelper

@Suppress("DuplicatedCode")
suspend fun StoreThreeValuesWithGsonCall(
    source: ApiHolder,
    key: String,
    value: String,
    value2: String
) = ApiCallHelper.safeApiCall(source.gson) {
    source.apiService.deleteOnlineAttachment(key, value, value2)
}
