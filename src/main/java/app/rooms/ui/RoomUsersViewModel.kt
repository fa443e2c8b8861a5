/*
 * Holds a room's session and participant lists as read-only state flows, plus a page counter, a
 * more-pages flag and an accumulated list for paging. Callers must set roomId before reloading or
 * changing roles. Both entry points return quietly when it is null or empty. Reloading resets the
 * paging state before the refresh runs, and a successful role change triggers the reset-and-emit
 * step.
 */
package app.rooms.ui

import androidx.lifecycle.viewModelScope
import app.core.BaseViewModel
import app.coursecontent.upload.RoomHashSource
import app.coursecontent.upload.RoomSessionSource
import app.coursecontent.upload.SessionUseCase
import app.model.ParticipantRole
import app.model.RoomSession
import app.ui.SortItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RoomUsersViewModel(
    val sessionRepository: RoomSessionSource,
    val roomRepository: SessionUseCase,
    val apiClient: RoomHashSource,
    val userRepository: RoomSessionSource
) : BaseViewModel() {

    /**
     * Must be set before reloadSessions or updateParticipantRole, because the request extensions
     * read it with !! and throw if it is null.
     */
    var roomId: String? = null
    var userRole: ParticipantRole? = null
    var selectedUserHashId: String? = null

    val _sessions = MutableStateFlow<StateWrapper<List<RoomSession>>>(StateWrapper.Empty)
    val sessions = _sessions.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _sort = MutableStateFlow(SortItem("-joined_at", ""))
    val sort = _sort.asStateFlow()

    private val _filter = MutableStateFlow<UserFilter>(UserFilter(null))
    val filter = _filter.asStateFlow()

    var page = 1
    var hasMore = true

    val loadedSessions: MutableList<RoomSession> = mutableListOf()

    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    private val _participants = MutableStateFlow<StateWrapper<List<RoomUser>?>>(StateWrapper.Empty)
    val participants = _participants.asStateFlow()

    fun reloadSessions() {
        // A null id and an empty id both stop here, so no paging state is touched.
        val id = roomId ?: return
        if (id.isEmpty()) return

        // Paging goes back to page 1 with more pages assumed, and the accumulated sessions are
        // dropped before the refresh is launched.
        page = 1
        hasMore = true
        loadedSessions.clear()
        viewModelScope.launch {
            ViewModelRefreshTask()
        }


    }


    fun updateParticipantRole(userHashId: String, role: ParticipantRole?) {
        val id = roomId ?: return
        if (id.isEmpty()) return
        launchCollect(
            request = { updateParticipantRoleCoroutine(userHashId, role) },
            onSuccess = { ResetAndEmitCoroutine() }
        )
    }

}
