/*
 * Fetches one course's online content from the API and turns the nullable response into a
 * CourseOnlineContent whose required fields are always filled. A missing id becomes 0, a missing
 * string becomes empty and a missing flag becomes false. watchedAt, chapterId and updatedAt are
 * passed through and keep their nulls.
 */
package app.remote

import app.model.Attachment
import app.model.ContentStatus
import app.model.ContentType
import app.model.CourseContentSettings
import app.model.CourseOnlineContent
import app.model.OnlineContentable

class CourseContentMapper(
    private val source: RemoteServices,
    private val courseId: String,
    private val contentType: String
) : suspend () -> CourseOnlineContent {

    override suspend fun invoke(): CourseOnlineContent {
        val dto = source.apiService.getCourseOnlineContent(courseId, contentType)
        // isPublished is true only when the parsed status equals PUBLISHED; any other parsed
        // status gives false.
        val cStatus = ContentStatus.parse(dto.status)
        // OnlineContentable is built even when dto.contentable is null; it then gets id 0, empty
        // start, end and creation times, all four settings false and no attachments.
        return CourseOnlineContent(
            id = dto.id ?: 0,
            title = dto.title ?: "",
            isPublished = cStatus == ContentStatus.PUBLISHED,
            requiresPreviousCompletion = dto.requiresPreviousCompletion ?: false,
            isWatched = dto.isWatched ?: false,
            watchedAt = dto.watchedAt,
            chapterId = dto.chapterId,
            contentableType = ContentType.parse(dto.contentableType),
            contentable = OnlineContentable(
                id = dto.contentable?.id ?: 0,
                startAt = dto.contentable?.startAt ?: "",
                endAt = dto.contentable?.endAt ?: "",
                settings = CourseContentSettings(
                    adminMustJoinFirst = dto.contentable?.settings?.adminMustJoinFirst
                        ?: false,
                    enableWaitingRoom = dto.contentable?.settings?.enableWaitingRoom
                        ?: false,
                    enableCloudRecording = dto.contentable?.settings?.enableCloudRecording
                        ?: false,
                    allowUserRecording = dto.contentable?.settings?.allowUserRecording
                        ?: false,
                ),
                attachments = dto.contentable?.files?.attachments?.mapNotNull {
                    // mapNotNull drops null entries in the attachment list. If the list or any
                    // object above it is null, attachments becomes an empty list. For each kept
                    // entry, a null id becomes 0 and a null uuid becomes an empty string.
                    // originalName is read from meta and stays null when meta is missing.
                    it?.let { data ->
                        Attachment(
                            id = data.id ?: 0,
                            uuid = data.uuid ?: "",
                            type = data.type,
                            size = data.size,
                            mime = data.mime,
                            status = data.status,
                            url = data.url,
                            originalName = data.meta?.originalName
                        )
                    }
                } ?: emptyList(),
                createdAt = dto.contentable?.createdAt ?: ""
            ),
            createdAt = dto.createdAt ?: "",
            updatedAt = dto.updatedAt,
        )
    }
}
