/*
 * Builds the request lambdas that the safeApiCall-style wrappers run. Each lambda captures its
 * arguments and calls the API service only when invoked, so building one sends nothing. The
 * room-entry, attachment-delete and member-update calls return plain suspend functions. The member
 * update maps the response to CourseMemberDetails, sending null for role and expiry so only the
 * plan and the force flag change. The access-plan creation is a suspend extension on the course
 * source that returns nothing and lets failures reach its caller.
 */
package app.remote

import app.mapper.CourseMappers
import app.model.CourseMemberDetails
import app.model.RoomEntryInfo
import kotlin.coroutines.Continuation
import net.ralterex.medad.data.source.remote.model.CreateAccessPlanRequest
import net.ralterex.medad.data.source.remote.model.UpdateCourseMemberRequest

/*
 * The request lambdas that app/remote's safeApiCall wrappers hand to the helper (in the first commit
 * they were suspend-lambda classes of their own).
 */

/** [ResponseForwarder]'s call: the entry info of room [roomHashId] (GET meet/entry/{hashId}). */
internal fun RoomEntryInfoLoader(repository: SessionDataSources, roomHashId: String): suspend () -> RoomEntryInfo =
    { roomEntryInfoLoader(repository.apiService, roomHashId) }

/**
 * [FetchWithGsonCoroutine]'s call: deletes the uploaded attachment [fileUuid] of video content
 * [contentId] (DELETE courses/{course}/contents/videos/{content}/attachments/{fileUuid}), the video
 * counterpart of StoreThreeValuesWithGsonCall.
 */
internal fun UpdateThreeValuesCall(source: ApiHolder, courseId: String, contentId: String, fileUuid: String): suspend () -> Unit =
    { source.apiService.deleteVideoAttachment(courseId, contentId, fileUuid) }

/**
 * [FetchJsonInt]'s call: moves course member [memberId] to access plan [planId] (PUT
 * courses/{course}/members/{memberId}); [force] confirms a change the server first refused (409).
 * [completion] is the continuation slot of the first commit's suspend-lambda class, unused here.
 */
@Suppress("UNUSED_PARAMETER")
internal fun IntJsonRequest(
    repository: RemoteServices,
    courseId: String,
    memberId: Int,
    planId: Int?,
    force: Boolean,
    completion: Continuation<*>?
): suspend () -> CourseMemberDetails = {
    CourseMappers.toCourseMember(
        repository.apiService.updateCourseMember(
            courseId,
            memberId,
            UpdateCourseMemberRequest(role = null, courseAccessPlanId = planId, expiresAt = null, force = force)
        )
    )
}

/**
 * [CreateSessionCoroutine]'s call: creates an access plan of course [courseId] (POST
 * courses/{course}/access-plans) with the form's title, duration in days, the three device limits
 * (null: no limit), web access and the watermark.
 */
internal suspend fun CourseRemoteSource2.requestCreateSession(
    courseId: String,
    title: String,
    durationDays: Int,
    maxTotalDevices: Int?,
    maxAndroidDevices: Int?,
    maxWindowsDevices: Int?,
    webAccessEnabled: Boolean,
    isWatermarkActive: Boolean,
) {
    // Request fields follow the parameter order, null device limits pass through as null, and the
    // response is discarded.
    apiService.createAccessPlan(
        courseId,
        CreateAccessPlanRequest(title, durationDays, maxTotalDevices, maxAndroidDevices, maxWindowsDevices, webAccessEnabled, isWatermarkActive)
    )
}
