/*
 * Fetches a course's curriculum, turns the nullable response into a CourseCurriculum, and emits
 * whatever holder.gson.safeApiCall returns for that work to the given collector. The next-content
 * entry is kept only when its id, title and type are all present. Each listed item becomes a
 * Chapter or a Content according to its type string. Items missing data, id or title, and items of
 * any other type, are dropped. Missing numbers fall back to 0 and missing flags to false.
 */
package app.remote

import app.model.Chapter
import app.model.Content
import app.model.ContentStatus
import app.model.ContentType
import app.model.CourseCurriculum
import app.model.CourseItem
import app.model.CourseNextContent
import app.model.OnlineContent
import app.model.TextContent
import app.model.UnknownContent
import app.model.VideoContent
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class CurriculumCollector(
    private val holder: ApiHolder,
    private val courseId: String,
) {
    suspend fun collect(collector: FlowCollector<UiEvent>) {
        collector.emit(
            holder.gson.safeApiCall {
                val dto = holder.apiService.getCurriculum(courseId)
                // next stays null when nextContent is absent or any of id, title or type is null;
                // a missing position becomes 0.
                val next = dto.nextContent?.let { nc ->
                    if (nc.id != null && nc.title != null && nc.type != null) {
                        CourseNextContent(
                            id = nc.id,
                            title = nc.title,
                            position = nc.position ?: 0,
                            contentType = ContentType.parse(nc.type)
                        )
                    } else null
                }
                // A null items list gives an empty list, and mapNotNull silently drops every item
                // for which the block returns null, including type strings other than "Chapter"
                // and "Content".
                val items: List<CourseItem> = dto.items?.mapNotNull { item ->
                    if (item == null || item.data == null || item.data.id == null || item.data.title == null) return@mapNotNull null
                    when (item.type) {
                        "Chapter" -> Chapter(
                            sortOrder = item.sortOrder ?: 0,
                            itemsCount = item.data.itemsCount ?: 0,
                            id = item.data.id,
                            title = item.data.title,
                            description = item.data.description
                        )

                        "Content" -> {
                            val contentType = ContentType.parse(item.data.contentableType)
                            val status = ContentStatus.fromValue(item.data.status)
                            // The prefix records the content type. For example, a video with id 42
                            // gets "course_content_video_42", and every type other than video,
                            // online and text shares the unknown prefix.
                            val id = when (contentType) {
                                ContentType.VIDEO -> "course_content_video_${item.data.id}"
                                ContentType.ONLINE -> "course_content_online_${item.data.id}"
                                ContentType.TEXT -> "course_content_text_${item.data.id}"
                                else -> "course_content_unknown_${item.data.id}"
                            }
                            // isPublished is derived from status, not read separately. The unnamed
                            // null argument fills the parameter that follows isWatched in
                            // Content's signature.
                            Content(
                                id = item.data.id,
                                idWithPrefix = id,
                                title = item.data.title,
                                isPublished = status == ContentStatus.PUBLISHED,
                                status = status,
                                contentType = contentType,
                                details = item.data.contentable?.let { c ->
                                    if (c.id == null) null
                                    else when (contentType) {
                                        // details is null when contentable or its id is missing.
                                        // Otherwise its class follows contentType, and a missing
                                        // duration becomes 0.
                                        ContentType.VIDEO -> VideoContent(c.id, c.duration ?: 0)
                                        // Each online flag is true only when onlineSettings exists
                                        // and that flag is exactly true; startAt and endAt pass
                                        // through unchanged.
                                        ContentType.ONLINE -> OnlineContent(
                                            id = c.id,
                                            startAt = c.startAt,
                                            endAt = c.endAt,
                                            adminMustJoinFirst = c.onlineSettings?.adminMustJoinFirst == true,
                                            enableWaitingRoom = c.onlineSettings?.enableWaitingRoom == true,
                                            enableCloudRecording = c.onlineSettings?.enableCloudRecording == true,
                                            allowUserRecording = c.onlineSettings?.allowUserRecording == true,
                                            duration = c.duration ?: 0
                                        )

                                        ContentType.TEXT -> TextContent(c.id)
                                        else -> UnknownContent(c.id)
                                    }
                                },
                                isWatched = item.data.isWatched == true,
                                null,
                                sortOrder = item.sortOrder ?: 0
                            )
                        }

                        else -> null
                    }
                } ?: emptyList()
                // The assembled curriculum is the block's value, which safeApiCall receives before
                // the result is emitted.
                CourseCurriculum(next, items)
            }
        )
    }
}
