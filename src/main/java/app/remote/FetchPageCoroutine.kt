/*
 * Fetches one page of course member details for a tag through the API service.
 */
package app.remote

class FetchPageCoroutine(
    private val api: RemoteServices,
    private val tag: String,
    private val page: Int
) {
    suspend fun fetch() = api.apiService.getCourseMemberDetails(tag, page)
}
