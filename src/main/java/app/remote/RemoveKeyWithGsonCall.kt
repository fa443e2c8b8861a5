package app.remote

import app.api.ApiCallHelper

@Suppress("DuplicatedCode")
suspend fun RemoveKeyWithGsonCall(
    source: RoomRemoteSource,
    key: String,
) = ApiCallHelper.safeApiCall(source.gson) {
    // Returns whatever safeApiCall yields for deleteRoom with this key.
    source.apiService.deleteRoom(key)
}
