/*
 * Creates online course content and collects upload details for its attachments. The arguments are
 * packed into nested requests: metadata (title, sort, order), the four settings flags, and an
 * online body with description, summary and album. These are sent under str to
 * createCourseOnlineContent. Each attachment in the reply is turned into a map entry from
 * correlation id to upload key, chunk size and uuid. The map is returned with the new content id,
 * and nothing here catches exceptions.
 */
package app.remote

import app.model.OnlineUploadResult
import net.ralterex.medad.data.source.remote.model.CreateCourseOnlineContentRequest
import net.ralterex.medad.data.source.remote.model.UpdateContentMetaDataRequest
import okhttp3.MultipartBody

suspend fun CourseOnlineCreateJob(
    title: String,
    sort: Boolean,
    order: Int?,
    isFree: Boolean,
    isDownloadable: Boolean,
    isCommentable: Boolean,
    isShareable: Boolean,
    description: String,
    summary: String,
    str: String,
    album: List<Map<String, Any>>,
    remoteDataSource: ApiHolder
): OnlineUploadResult {
    val apiService = remoteDataSource.apiService
    val updateContentMetaDataRequest = UpdateContentMetaDataRequest(
        title, sort, order
    )
    val onlineContentSettingsRequest = CreateCourseOnlineContentRequest.OnlineRequest.OnlineContentSettingsRequest(
        isFree, isDownloadable, isCommentable, isShareable
    )
    val onlineRequest = CreateCourseOnlineContentRequest.OnlineRequest(
        description, summary, onlineContentSettingsRequest, album
    )
    val courseOnlineContent = apiService.createCourseOnlineContent(
        str, CreateCourseOnlineContentRequest(
            updateContentMetaDataRequest, onlineRequest
        )
    )

    // correlation id -> (upload key, chunk size, uuid)
    val abstraction = LinkedHashMap<String, Triple<String, Long, String>>()
    val res = courseOnlineContent.data
    // If abstracts is null the map stays empty, and null attachments are skipped. A repeated
    // correlation id replaces the earlier triple but keeps its first position.
    res.abstracts?.let {
        for (absc in it.attachments) {
            absc?.let {
                abstraction.put(
                    it.correlationId,
                    Triple(it.uploadKey, it.chunkSize, it.uuid)
                )
            }
        }
    }
    return OnlineUploadResult(content_id = res.id, abstraction)
}
