/*
 * Calls getRoomMembers on the repository's apiService with the stored course id, page, query, sort
 * and filter, plus a fixed 10.
 */
package app.remote

class CoursePageLoader(
    private val repository: RemoteServices,
    private val courseId: String,
    private val page: Int,
    private val query: String,
    private val sort: String,
    private val filter: String,
) {
    suspend operator fun invoke() =
        repository.apiService.getRoomMembers(courseId, page, 10, query, sort, filter)
}
