/*
 * Deletes the AI conversation for the given key through safeApiCall, using the source's Gson.
 */
package app.remote

import app.remote.ApiCallHelper

@Suppress("DuplicatedCode")
suspend fun DeleteItemWithGsonCall(
    source: RemoteServices,
    key: String,
) = ApiCallHelper.safeApiCall(source.gson) {
    source.apiService.deleteAiConversation(key)
}
