/*
 * Holds the access-plan state of one course screen. A nested repository makes the create, update
 * and delete calls, and three StateFlows carry the list state plus the create and update request
 * states, each starting at EmptyState. Several properties are aliases of the same flows, so a
 * write to uiState is what observers of accessPlansState and mutableState see. The list load is
 * launched on viewModelScope, so it is cancelled when the view model is cleared.
 */
package course.accessesmanagement.ui

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.core.BaseViewModel
import app.remote.CourseRemoteSource2
import app.remote.CreateSessionCoroutine
import app.remote.RemoteServices
import app.remote.safeApiCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.ralterex.medad.data.source.remote.model.UpdateAccessPlanRequest

/**
 * The access plans of a course: the list (GET courses/{course}/access-plans), creating, updating
 * and deleting a plan. The form's fields go to the request in the order the screen passes them.
 */
class AccessesViewModel(val remote: RemoteServices) : BaseViewModel() {

    /** The access-plan calls (create, update, delete) of the course. */
    class AccessPlansRepository(private val remote: RemoteServices) {
        /**
         * Builds a new remote source from the shared gson and services on every call, then invokes
         * the create coroutine object directly; the result is whatever that object returns.
         */
        suspend fun createSession(courseId: String, itemId: String, userId: Int, startTime: Int?, endTime: Int?,
                                  endsAt: Int?, snsEnabled: Boolean, smsEnabled: Boolean) =
            CreateSessionCoroutine(CourseRemoteSource2(remote.gson, remote.apiService, remote.streamingService), courseId, itemId, userId, startTime, endTime, endsAt, snsEnabled, smsEnabled)()

        suspend fun updateSession(courseId: String, accessId: Int, itemId: String, userId: Int, startTime: Int?, endTime: Int?,
                                  endsAt: Int?, cancellation: Boolean, snsEnabled: Boolean, smsEnabled: Boolean) = remote.gson.safeApiCall {
            remote.apiService.updateAccessPlan(courseId, accessId,
                UpdateAccessPlanRequest(itemId, userId, startTime, endTime, endsAt, cancellation, snsEnabled, smsEnabled))
        }

        suspend fun saveValue(courseId: String, itemId: Int) = remote.gson.safeApiCall {
            remote.apiService.deleteAccessPlan(courseId, itemId)
        }
    }

    /**
     * All three use cases wrap the same repository instance, so they differ only by name.
     */
    class UseCase(val repository: AccessPlansRepository)

    private val plans = AccessPlansRepository(remote)
    val saveAccessesUseCase = UseCase(plans)
    val applyChangesUseCase = UseCase(plans)
    val fetchItemUseCase = UseCase(plans)

    /** The plan list state (LoadingState / SuccessState(plans) / ErrorState). */
    val uiState = MutableStateFlow<Any?>(EmptyState)
    val mutableState get() = uiState
    val accessPlansState: StateFlow<Any?> get() = uiState

    /** The create request and the update request of the form dialog. */
    val saveAccessesState = MutableStateFlow<Any?>(EmptyState)
    val saveAccessState: StateFlow<Any?> get() = saveAccessesState
    val applyChangesState = MutableStateFlow<Any?>(EmptyState)
    val updateAccessState: StateFlow<Any?> get() = applyChangesState

    val events get() = eventStore

    fun setEvent(event: app.result.AccessEvent) = sendEvent(event)

    /**
     * Each call launches a separate load; fetchAccesses is the same operation under another name.
     */
    fun refresh(courseId: String) { viewModelScope.launch { loadAccesses(courseId) } }

    fun fetchAccesses(courseId: String) = refresh(courseId)
}
