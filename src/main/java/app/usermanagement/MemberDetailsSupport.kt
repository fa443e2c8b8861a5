/*
 * Connects the course member details screen to its view model and use case. Extension properties
 * expose the view model's state and repository fields under the names the screen's helpers read.
 * Extension functions send the plan and membership requests. updateCourseMember calls the API
 * through ApiCallHelper and returns an ApiResult. The launchCollector overloads start the screen's
 * four collectors in a scope the caller supplies. requestRepository and service build a new
 * wrapper object on every read.
 */
package app.usermanagement

import app.core.BaseViewModel
import app.coursecontent.upload.CourseEntryUseCase
import app.mapper.CourseMappers
import app.model.ApiError
import app.model.CourseMemberDetails
import app.remote.ApiCallHelper
import app.remote.CourseRemoteSource2
import app.remote.RemoteServices
import app.result.AccessEvent
import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.ralterex.medad.data.source.remote.model.UpdateCourseMemberRequest

// The course member details screen (UserDetailsFragment) and its helpers meet here: the names its
// first-commit helpers read on the view model, and the jobs its Java blocks start.

/** The member shown (the screen's navigation argument). */
val UserDetailsViewModel.memberId: Int?
    get() = userId

/** The course's access plans (for the edit sheet's plan dropdown). */
val UserDetailsViewModel.courseState
    get() = statusState

/** The member's details. */
val UserDetailsViewModel.memberState
    get() = detailsState

/** The member requests' use case (remove the member). */
val UserDetailsViewModel.progressRepository: CourseEntryUseCase
    get() = userRepository

/** The API the member's device requests go to. */
class MemberRequestRepository(val service: CourseRemoteSource2)

/** The device requests' API. */
val UserDetailsViewModel.requestRepository: MemberRequestRepository
    get() = MemberRequestRepository(userRepository.repository)

/** The API behind a use case, as the member requests take it. */
val CourseEntryUseCase.service: RemoteServices
    get() = RemoteServices(repository.gson, repository.apiService, repository.streamingService)

/** The collector of the member's requests: 0 puts the plans in statusState, 1 the details in detailsState. */
typealias UploadPayload = UserDetailsFlowCollector

/** The member was removed from the course: the screen goes back to the members list. */
object ListItem : AccessEvent

/** The event under the name the screen's event handler checks. */
typealias NavigateUpEvent = ListItem

/** The error state of a failed request. */
fun toErrorMessageState(error: Any?) = BaseViewModel.toErrorMessageState(error as ApiError)

/** The course's access plans for the edit sheet (GET courses/{course}/access-plans). */
suspend fun UserDetailsViewModel.loadAccessPlans() = kotlinx.coroutines.coroutineScope { LoadCountsCoroutine(this@loadAccessPlans)(this) }

/**
 * Moves the member to the access plan [planId] (PUT courses/{course}/members/{member}); [force]
 * confirms a change the server first refused with a conflict.
 */
suspend fun UserDetailsViewModel.updateCourseMember(courseKey: String, userId: Int, conflictAware: Any?, refresh: Boolean): ApiResult<CourseMemberDetails> {
    // The use case's repository supplies both the gson instance used to read errors and the API
    // service.
    val source = userRepository.repository
    return ApiCallHelper.safeApiCall(source.gson) {
        // The response is mapped by CourseMappers.toCourseMember inside safeApiCall, which turns
        // the call into an ApiResult. courseKey and userId fill the path. conflictAware is cast to
        // Int? and sent as the plan id, and refresh is sent as force. Role and expiry go as null.
        CourseMappers.toCourseMember(
            source.apiService.updateCourseMember(courseKey, userId, UpdateCourseMemberRequest(role = null, courseAccessPlanId = conflictAware as Int?, expiresAt = null, force = refresh))
        )
    }
}

/** Removes the member from the course (the kick confirmation's request). */
class UserDetailsLoadCoroutine(val viewModel: UserDetailsViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend () -> Any? {
    /**
     * The completion argument is not used. Each call builds a new LoadFilterCoroutine for the view
     * model and runs it to completion.
     */
    override suspend fun invoke(): Any? = LoadFilterCoroutine(viewModel)()
}

// The four collectors UserDetailsLaunchCoroutine starts while the screen is started.

fun launchCollector(scope: CoroutineScope, collector: InitialStateCollector): Job = scope.launch { collector.collect() }

/**
 * Each overload launches one collector in the given scope and returns its Job, so cancelling the
 * scope or the job stops that collector. The overloads differ only in the collector type, which
 * picks the one that is called.
 */
fun launchCollector(scope: CoroutineScope, collector: ActiveSessionsCollector): Job = scope.launch { collector.collect() }

fun launchCollector(scope: CoroutineScope, collector: EditFormCollector): Job = scope.launch { collector.collect() }

fun launchCollector(scope: CoroutineScope, collector: SubmitStateCollector): Job = scope.launch { collector.collect() }
