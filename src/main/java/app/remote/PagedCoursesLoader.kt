/*
 * Requests one page of AI conversations, twenty per page, and returns the raw response.
 */
package app.remote

class PagedCoursesLoader(
    private val pagingRepository: RemoteServices, 
    private val page: Int) {

    suspend operator fun invoke(): Any {
        return pagingRepository.apiService.getAiConversations(page, 20)
    }
}
