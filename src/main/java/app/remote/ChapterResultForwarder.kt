/*
 * Fetches the items of one chapter in a course, maps them into Content models and emits the list
 * as one UiEvent returned by ApiCallHelper.safeApiCall. The contentableType of each item is parsed
 * into a ContentType. That type picks both the prefixed id and which details object is built from
 * the item's contentable block. Each collector of the cold flow sends its own request.
 */
package app.remote

import app.remote.ApiCallHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model.Content
import app.model.ContentStatus
import app.model.ContentType
import app.model.OnlineContent
import app.model.TextContent
import app.model.UnknownContent
import app.model.VideoContent
import app.result.UiEvent

class ChapterResultForwarder(
    private val chapterRepository: ApiHolder,
    private val courseId: String,
    private val chapterId: String
) {
    suspend operator fun invoke(): Flow<UiEvent> {
        return flow {
            emit(ApiCallHelper.safeApiCall(chapterRepository.gson) {
                // A null items list counts as empty, so the event then carries an empty list.
                val response = chapterRepository.apiService.getChapterDetails(courseId, chapterId)
                (response.items ?: emptyList())
                    .mapNotNull { item ->
                        // Items without an id or a title are skipped
                        if (item.id != null && item.title != null) {
                            // The parsed type and status are worked out once and reused for the
                            // prefixed id, the published flag and the details branch.
                            val type = ContentType.parse(item.contentableType)
                            val status = ContentStatus.fromValue(item.status)

                            // Each Content starts with no upload job and sortOrder 0. isWatched is
                            // true only when the item says exactly true, so a null value counts as
                            // unwatched. isPublished holds only for the PUBLISHED status.
                            Content(
                                id = item.id.toString(),
                                idWithPrefix = when (type) {
                                    // The prefixed id joins a type tag to the raw id: a video item
                                    // with id 42 becomes course_content_video_42. Every type other
                                    // than video, online or text uses the unknown tag.
                                    ContentType.VIDEO -> "course_content_video_${item.id}"
                                    ContentType.ONLINE -> "course_content_online_${item.id}"
                                    ContentType.TEXT -> "course_content_text_${item.id}"
                                    else -> "course_content_unknown_${item.id}"
                                },
                                title = item.title,
                                isPublished = status == ContentStatus.PUBLISHED,
                                status = status,
                                contentType = type,
                                details = when (type) {
                                    ContentType.VIDEO -> {
                                        // Details are built only when contentable has an id, so a
                                        // known type without one still gets null details. A
                                        // missing duration becomes 0.
                                        item.contentable?.id?.let { id ->
                                            VideoContent(
                                                id = id,
                                                duration = item.contentable.duration ?: 0
                                            )
                                        }
                                    }

                                    ContentType.ONLINE -> {
                                        item.contentable?.id?.let { id ->
                                            val settings = item.contentable.onlineSettings
                                            // Each absent online setting defaults to false, and a
                                            // missing settings block turns all four off. startAt
                                            // and endAt pass through unchanged.
                                            OnlineContent(
                                                id = id,
                                                startAt = item.contentable.startAt,
                                                endAt = item.contentable.endAt,
                                                adminMustJoinFirst = settings?.adminMustJoinFirst
                                                    ?: false,
                                                enableWaitingRoom = settings?.enableWaitingRoom
                                                    ?: false,
                                                enableCloudRecording = settings?.enableCloudRecording
                                                    ?: false,
                                                allowUserRecording = settings?.allowUserRecording
                                                    ?: false,
                                                duration = item.contentable.duration ?: 0
                                            )
                                        }
                                    }

                                    // Text items, like the unknown branch below, keep only the
                                    // contentable id.
                                    ContentType.TEXT -> {
                                        item.contentable?.id?.let { id ->
                                            TextContent(
                                                id = id
                                            )
                                        }
                                    }

                                    else -> {
                                        // Any type that is not video, online or text falls here
                                        // and becomes an UnknownContent.
                                        item.contentable?.id?.let { id ->
                                            UnknownContent(
                                                id = id
                                            )
                                        }
                                    }
                                },
                                isWatched = item.isWatched == true,
                                uploadJob = null,
                                sortOrder = 0
                            )
                        } else null
                    }
            })
        }
    }
}
