/*
 * Fetches JSON for one item key from the repository's fetch remote on the IO dispatcher and
 * returns the result of invoking FetchJson.
 */
package app.privono

import app.remote.FetchJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchItemJob {
    private val itemKey: String
    private val repository: PhotoRepository

    constructor(repository: PhotoRepository, itemKey: String) {
        this.repository = repository
        this.itemKey = itemKey
    }

    /**
     * The result is typed only as Any?, so callers cast it to the shape they expect.
     */
    suspend fun run(): Any? =
        withContext(Dispatchers.IO) {
            FetchJson(
                source = repository.fetchSource.remote,
                key = itemKey).invoke() }
}
