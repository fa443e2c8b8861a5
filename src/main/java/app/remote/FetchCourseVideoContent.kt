/*
 * Fetches a course video's content from the API and maps the response body into the app's
 * CourseVideoContent model. The watermark flag is taken from a response header, not from the body.
 */
package app.remote

import app.model.Attachment
import app.model.ContentStatus
import app.model.ContentType
import app.model.CourseVideoContent
import app.model.MediaAsset
import app.model.VideoContentable
import net.ralterex.medad.data.source.remote.model.CourseVideoContentDto

internal suspend fun fetchCourseVideoContent(
    ds: RemoteServices,
    courseId: String,
    videoId: String
): CourseVideoContent {
    val response = ds.apiService.getCourseVideoContent(courseId, videoId)
    // toBoolean gives true only for the text "true" in any letter case, so any other header value,
    // or no header at all, leaves the watermark off.
    val watermarkActive = response.raw().headers["X-Watermark-Active"]?.toBoolean() ?: false
    // This throws when the response has no body, for example on an error status;
    // collectCourseVideo runs it inside safeApiCall.
    val dto: CourseVideoContentDto = response.body()!!

    // Missing ids become 0, missing strings become "" and missing flags become false, while
    // watchedAt, chapterId and updatedAt stay null. isPublished is true only when the status maps
    // to PUBLISHED. Null qualities and null attachments are dropped, so a list of [a, null]
    // becomes [a].
    return CourseVideoContent(
        id = dto.id ?: 0,
        title = dto.title ?: "",
        isPublished = ContentStatus.fromValue(dto.status) == ContentStatus.PUBLISHED,
        requiresPreviousCompletion = dto.requiresPreviousCompletion ?: false,
        isWatched = dto.isWatched ?: false,
        watchedAt = dto.watchedAt,
        chapterId = dto.chapterId,
        contentableType = ContentType.parse(dto.contentableType),
        contentable = VideoContentable(
            id = dto.contentable?.id ?: 0,
            mainVideo = dto.contentable?.files?.main?.let { file ->
                MediaAsset(
                    uuid = file.uuid ?: "",
                    type = file.type,
                    size = file.size,
                    mime = file.mime,
                    status = file.status,
                    url = file.url,
                    qualities = file.meta?.qualities?.filterNotNull() ?: emptyList(),
                    originalName = file.meta?.originalName
                )
            },
            attachments = dto.contentable?.files?.attachments?.filterNotNull()?.map { att ->
                Attachment(
                    id = att.id ?: 0,
                    uuid = att.uuid ?: "",
                    type = att.type,
                    size = att.size,
                    mime = att.mime,
                    status = att.status,
                    url = att.url,
                    originalName = att.meta?.originalName
                )
            } ?: emptyList(),
            createdAt = dto.contentable?.createdAt ?: ""
        ),
        createdAt = dto.createdAt ?: "",
        updatedAt = dto.updatedAt,
        enableWatermark = watermarkActive,
        null
    )
}
