/*
 * Passes a job id and status to the API service's deleteRoomSession call and returns nothing.
 */
package app.remote

class SaveStatusCoroutine(
    private val repository: SessionDataSources,
    private val jobId: String,
    private val status: String
) {
    suspend fun save() {
        repository.apiService.deleteRoomSession(jobId, status)
    }
}
