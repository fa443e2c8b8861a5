package app.rooms
import app.base.LoadingState
import app.base.EmptyState
import app.remote.roomEntryInfoLoader
import kotlinx.coroutines.CancellationException


class RoomHashCollector(private val repository: RoomsViewModel, private val roomHashId: String) {
    suspend fun run() {
        // Marked loading before collection so the state shows progress while the flow runs.
        repository.createState.value = LoadingState

        // The room's entry info (GET meet/entry/{hashId}) first: someone not in the room whose
        // guests need a password gets the password sheet; the join itself then goes through
        // updateRoomTitle. A failed read leaves the join below to report the failure.
        val entry = try {
            roomEntryInfoLoader(repository.syncMapper.remoteServices, roomHashId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (entry != null && !entry.access.isMember && entry.access.requiresGuestPassword) {
            repository.createState.value = EmptyState
            repository.sendEvent(ShowPasswordBottomSheet(roomHashId, entry.roomInfo.title))
            return
        }

        repository.buildUseCaseFlow(FetchRoomsThunk(repository, roomHashId, false)).collect(
            RoomStateCollector(repository, 0)
        )
    }
}
