/*
 * Holds a room's header state as StateFlows that the activity and its tabs observe. setAll seeds
 * every flow from values the caller passes, and fetchRoomDetail launches getRoomDetailsStarted in
 * viewModelScope to overwrite the title and status with the server's copy. titleHolder, userId and
 * roleFlow return the same flow objects as headerTitle, hashId and participantRole, so a write to
 * one shows under every name. statusHolder is written through the currentRoom setter, so the two
 * never disagree. setAll has to run before a refresh; until hashId is set, a refresh sends no
 * request.
 */
package rooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ParticipantRole
import app.model.RoomStatus
import app.remote.RoomDetailsLoader
import app.remote.SessionDataSources
import kotlinx.coroutines.flow.MutableStateFlow
import model.UserRole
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

    /**
     * Whether the user is already in the room's online session; the screen then opens on its session
     * history, otherwise on the overview with its enter button. Nothing sets it today.
     */
    val amIJoined = MutableStateFlow<Boolean?>(false)

    /**
     * Every assignment, including null, copies the status into statusHolder; write currentRoom
     * rather than statusHolder, or the two drift apart.
     */
    var currentRoom: CurrentRoom? = null
        set(value) {
            field = value
            statusHolder.value = value?.roomStatus
        }

    /** The title under the name the destination listener reads. */
    val titleHolder get() = headerTitle

    /** The room status, kept with [currentRoom]. */
    val statusHolder = MutableStateFlow<RoomStatus?>(null)

    /** The room's hash id, under the name the users and participants tabs read. */
    val userId get() = hashId

    /** The viewer's role in the room, as the users tab compares it. */
    val currentRole = MutableStateFlow<UserRole?>(null)

    fun setAll(roomHashId: String, roomTitle: String?, participantRole: ParticipantRole?, roomStatus: RoomStatus?) {
        hashId.value = roomHashId
        // Derived from the raw value of the participant role; a null participantRole hands null to
        // UserRole.fromValue.
        currentRole.value = UserRole.fromValue(participantRole?.value)
        headerTitle.value = roomTitle
        this.participantRole.value = participantRole
        // Goes through the setter, so statusHolder receives roomStatus here too; imageUrl starts
        // as null.
        currentRoom = CurrentRoom(null, roomStatus)
    }

    /** Loads the room again; a failed request keeps what is shown. */
    fun fetchRoomDetail() {
        viewModelScope.launch { getRoomDetailsStarted() }
    }

    suspend fun getRoomDetailsStarted() {
        // Returns before any request while no hash id is set.
        val roomHashId = hashId.value ?: return
        try {
            val details = RoomDetailsLoader(dataSources, roomHashId)()
            // A response with an empty hash id changes nothing on screen.
            if (details.hashId.isNotEmpty()) {
                headerTitle.value = details.title
                // Keeps the current imageUrl and takes the server's display status, which the
                // setter passes on to statusHolder.
                currentRoom = CurrentRoom(currentRoom?.imageUrl, details.displayStatus)
            }
        } catch (e: Exception) {
            // Network or server failure: the values from the intent stay.
        }
    }

    /** The viewer's role in the room, as the room settings screen reads it. */
    val roleFlow get() = participantRole
}
