/*
 * Sends the given metadata request for a content id and a course id to
 * updateOnlineContentMetadata, and keeps nothing of what the service returns.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.UpdateOnlineContentMetaDataRequest

class UpdateContentMetaCall(
    private val source: RemoteServices,
    private val contentId: String,
    private val courseId: String,
    private val request: UpdateOnlineContentMetaDataRequest
) : suspend () -> Unit {

    override suspend fun invoke() {
        source.apiService.updateOnlineContentMetadata(contentId, courseId, request)
    }
}
