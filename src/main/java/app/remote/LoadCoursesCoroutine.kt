/*
 * Fetches the course list from the API, maps each CourseDto into a CourseEntity tagged with
 * ownerId, and stores the whole list through replaceCourses. The UiEvent reports only success or
 * failure, since the course data itself goes to the database.
 */
package app.remote

import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import app.entity.CourseEntity
import app.model.DefaultAvatar
import app.remote.ApiCallHelper
import app.upload.db.replaceCourses
import net.ralterex.medad.data.source.remote.model.CourseDto

class LoadCoursesCoroutine(

    private val repository: CourseRepository,

    private val ownerId: String
) {

    suspend operator fun invoke(): UiEvent {

        val remoteListResult = ApiCallHelper.safeApiCall<List<CourseDto>>(repository.gson) {
            repository.apiService.getCourses()
        }
        return when (remoteListResult) {
            is SuccessResult -> {

                // Defaults fill the gaps: a null title becomes "Unknown", and null device limits
                // and remaining activations become 0. logoType is "default" only when toAvatar
                // returns a DefaultAvatar. With no institute or logo, the let yields null, which
                // is not a DefaultAvatar, so such rows get "image" with null logo fields.
                // membership, deviceActivation and watchStatistics are read without null checks,
                // while nextContent and its nested settings stay nullable.
                val courseEntities = remoteListResult.data.map { dto -> CourseEntity(
                    hashId = dto.hashId,
                    ownerId = ownerId,
                    title = dto.title ?: "Unknown",
                    description = dto.description,
                    isForumActive = dto.isForumActive,
                    instituteTitle = dto.institute?.title,
                    logoType = if (dto.institute?.logo?.let { ApiCallHelper.toAvatar(it) } is DefaultAvatar) "default" else "image",
                    logoUrl = dto.institute?.logo?.url,
                    logoText = dto.institute?.logo?.text,
                    logoColor = dto.institute?.logo?.color,
                    membershipRole = dto.membership.role,
                    membershipStatus = dto.membership.status,
                    membershipStartsAt = dto.membership.startsAt,
                    currentDeviceActivated = dto.deviceActivation.currentDeviceActivated,
                    canActivateCurrentDevice = dto.deviceActivation.canActivateCurrentDevice,
                    maxTotalDevices = dto.deviceActivation.maxTotalDevices ?: 0,
                    maxAndroidDevices = dto.deviceActivation.maxAndroidDevices ?: 0,
                    maxWindowsDevices = dto.deviceActivation.maxWindowsDevices ?: 0,
                    webAccessEnabled = dto.deviceActivation.webAccessEnabled,
                    remainingActivations = dto.deviceActivation.remainingActivations ?: 0,
                    watchedPercentage = dto.watchStatistics.watchedPercentage,
                    nextContentId = dto.nextContent?.id?.toString(),
                    nextContentType = dto.nextContent?.type,
                    nextContentTitle = dto.nextContent?.title,
                    nextContentStartAt = dto.nextContent?.contentable?.startAt,
                    nextContentEndAt = dto.nextContent?.contentable?.endAt,
                    nextContentAdminMustJoinFirst = dto.nextContent?.contentable?.onlineSettings?.adminMustJoinFirst,
                    nextContentEnableWaitingRoom = dto.nextContent?.contentable?.onlineSettings?.enableWaitingRoom,
                    nextContentEnableCloudRecording = dto.nextContent?.contentable?.onlineSettings?.enableCloudRecording,
                    nextContentAllowUserRecording = dto.nextContent?.contentable?.onlineSettings?.allowUserRecording,
                    nextContentDuration = dto.nextContent?.contentable?.duration
                )
                }
                // The mapped list, even when empty, goes to replaceCourses scoped to ownerId. This
                // runs only on success, so a failed fetch leaves the stored rows alone.
                repository.courseDao.replaceCourses(ownerId, courseEntities)
                // The result carries only Unit, and the entities are not returned to the caller.
                SuccessResult(Unit)
            }

            is ErrorResult -> ErrorResult<Unit>(remoteListResult.error)
        }
    }
}
