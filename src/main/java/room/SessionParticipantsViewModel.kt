/*
 * The session-participant counterpart of the room-member paging. init sets the room and session
 * and starts loads driven by the ordering. loadPage calls getSessionParticipants and maps each
 * item into a Participant, with 0 for a missing duration or device count and empty text for a
 * missing user.
 */
package room

import app.remote.RemoteServices
import kotlinx.coroutines.flow.MutableStateFlow
import model.RoomUserProfile
import model.UserRole
import participants.Participant

/** One session's participants (GET meet/rooms/{room}/sessions/{session}/participants). */
class SessionParticipantsViewModel(private val remote: RemoteServices) : PagedListViewModel<Participant>() {

    var roomId: String? = null
        private set
    var sessionId: String? = null
        private set

    /** The participant last tapped. */
    val selectedParticipant = MutableStateFlow<Participant?>(null)

    /**
     * Must run before loading, since loadPage returns nothing until both ids are set.
     */
    fun init(roomId: String, sessionId: String) {
        this.roomId = roomId
        this.sessionId = sessionId
        observeOrder()
    }

    fun selectParticipant(participant: Participant) {
        selectedParticipant.value = participant
    }

    /** Loads the participants again from the first page (the retry button). */
    fun load_participants() = refresh()

    override suspend fun loadPage(page: Int, sort: String, filter: String?, search: String?): Pair<List<Participant>, Int> {
        // Both ids are needed. Either missing gives an empty page with last page 0, which ends
        // paging until a refresh.
        val room = roomId ?: return emptyList<Participant>() to 0
        val session = sessionId ?: return emptyList<Participant>() to 0
        // A null filter or search is sent as an empty string. The sort is the Ordering's id.
        val dto = remote.apiService.getSessionParticipants(room, session, page, PAGE_SIZE, sort, filter.orEmpty(), search.orEmpty())
        val rows = dto.data.orEmpty().map { item ->
            Participant(
                hashId = item.user?.hashId.orEmpty(),
                role = UserRole.fromValue(item.role),
                profile = RoomUserProfile(item.user?.firstName.orEmpty(), item.user?.lastName.orEmpty(), item.user?.avatar?.url?.toString()),
                totalDurationMinutes = item.totalDurationMinutes ?: 0,
                deviceCount = item.deviceCount ?: 0,
                firstJoinTime = item.firstJoinTime,
                lastLeftTime = item.lastLeftTime,
            )
        }
        // A missing meta uses the page just loaded as the last page, so no further page is asked
        // for.
        return rows to (dto.meta?.lastPage ?: page)
    }

    private companion object {
        /**
         * Rows asked for per request, the same size as the room member list uses.
         */
        const val PAGE_SIZE = 20
    }
}
