package rooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ParticipantRole
import app.model.RoomStatus
import app.remote.RoomDetailsLoader
import app.remote.SessionDataSources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The room shown by RoomDetailsContainerActivity and shared with its tab fragments: set from the
 * intent extras, then refreshed from the room details endpoint.
 */
class RoomOperatorViewModel(private val dataSources: SessionDataSources) : ViewModel() {

    /** The header data of the room; [imageUrl] stays null, the API gives rooms no banner. */
    data class CurrentRoom(val imageUrl: String?, val roomStatus: RoomStatus?)

    val hashId = MutableStateFlow<String?>(null)
    val headerTitle = MutableStateFlow<String?>(null)
    val participantRole = MutableStateFlow<ParticipantRole?>(null)
    val invitationCode = MutableStateFlow<String?>(null)

    /** Whether the user holds a role in the room; the screen then opens on its session history. */
    val amIJoined = MutableStateFlow<Boolean?>(false)

    var currentRoom: CurrentRoom? = null

    fun setAll(roomHashId: String, roomTitle: String?, participantRole: ParticipantRole?, roomStatus: RoomStatus?) {
        hashId.value = roomHashId
        headerTitle.value = roomTitle
        this.participantRole.value = participantRole
        amIJoined.value = participantRole != null
        currentRoom = CurrentRoom(null, roomStatus)
    }

    /** Loads the room again; a failed request keeps what is shown. */
    fun fetchRoomDetail() {
        viewModelScope.launch { getRoomDetailsStarted() }
    }

    suspend fun getRoomDetailsStarted() {
        val roomHashId = hashId.value ?: return
        try {
            val details = RoomDetailsLoader(dataSources, roomHashId)()
            if (details.hashId.isNotEmpty()) {
                headerTitle.value = details.title
                currentRoom = CurrentRoom(currentRoom?.imageUrl, details.displayStatus)
            }
        } catch (e: Exception) {
            // Network or server failure: the values from the intent stay.
        }
    }
}
