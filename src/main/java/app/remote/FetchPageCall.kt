/*
 * Fetches one page of 20 AI messages directly, without the safeApiCall wrapper.
 */
package app.remote

suspend fun FetchPageCall(
    source: RemoteServices,
    key: String,
    page: Int
) = source.apiService.getAiMessages(key, page, 20)
