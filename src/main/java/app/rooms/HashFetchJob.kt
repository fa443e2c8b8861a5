/*
 * Fetches one room's data by hash id via responseMapper.
 */
package app.rooms

class HashFetchJob(
    private val repository: RoomsViewModel,
    private val hashId: String
) {
    suspend fun run() = repository.responseMapper.fetchRoomData(hashId)
}
