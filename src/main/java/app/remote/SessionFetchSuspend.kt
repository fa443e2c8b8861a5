/*
 * Makes the same markContentWatched call as roomFetchSuspend on RemoteServices, with safeApiCall's
 * type set to Unit.
 */
package app.remote

suspend fun RemoteServices.sessionFetchSuspend(sessionId: String, sessionCode: String): Any {
    val gson = this.gson
    return safeApiCall<Unit>(gson) {
        this@sessionFetchSuspend.apiService.markContentWatched(sessionId, sessionCode)
    }
}
