/*
 * Calls StringLoadJob with one item key and the repository's item remote inside Dispatchers.IO,
 * and returns what it yields, typed only as Any?.
 */
package app.privono

import app.remote.StringLoadJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveItemJob {
    private val itemKey: String
    private val repository: PhotoRepository

    constructor(repository: PhotoRepository, itemKey: String) {
        this.repository = repository
        this.itemKey = itemKey
    }

    suspend fun run(): Any? =
        withContext(Dispatchers.IO) {
            StringLoadJob(
                dataSource = repository.itemSource.remote,
                str = itemKey) }
}
