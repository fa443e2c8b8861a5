/*
 * Deletes the room with the given key through safeApiCall, using the source's Gson.
 */
package app.remote

import app.remote.ApiCallHelper

@Suppress("DuplicatedCode")
suspend fun RemoveKeyWithGsonCall(
    source: RemoteServices,
    key: String,
) = ApiCallHelper.safeApiCall(source.gson) {
    source.apiService.deleteRoom(key)
}
