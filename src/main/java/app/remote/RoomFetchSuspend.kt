/*
 * Marks content as watched through safeApiCall and returns its result typed as Any.
 */
package app.remote

suspend fun SessionDataSources.roomFetchSuspend(roomId: String, roomName: String): Any {
    val gson = this.gson
    return safeApiCall(gson) {
        this@roomFetchSuspend.apiService.markContentWatched(roomId, roomName)
    }
}
