/*
 * Asks the service to move content within a course. The content ids string is wrapped in a
 * MoveContentRequest, and the response is ignored.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.MoveContentRequest

class MoveContentCall(
    private val repository: ApiHolder,
    private val token: String,
    private val courseId: String,
    private val contentIds: String
) {
    suspend operator fun invoke() {
        repository.apiService.moveContent(token, courseId, MoveContentRequest(contentIds))
    }
}
