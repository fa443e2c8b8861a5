/*
 * Requests one page of rooms from the API service with a fixed page size of 10 and returns the
 * response unchanged.
 */
package app.remote

class FetchSessionsByRoom(
    private val page: Int,
    private val first: String?,
    private val second: String?,
    private val third: String?,
    private val fourth: String?,
    private val fifth: String?,
    private val repository: SessionDataSources
) {
    suspend operator fun invoke(): Any {
        // The sixth argument is always passed as null
        return repository.apiService.getRooms(page, 10, first, second, third, null, fourth, fifth)
    }
}
