/*
 * Runs one delete call for a single key against the repository's entry remote source, on the IO
 * dispatcher.
 */
package app.privono

import app.remote.deleteValueScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearEntryJob {
    private val entryKey: String
    private val repository: PhotoRepository

    constructor(repository: PhotoRepository, entryKey: String) {
        this.repository = repository
        this.entryKey = entryKey
    }

    /**
     * Returns whatever deleteValueScope yields, typed only as Any?, so callers must cast it
     * themselves.
     */
    suspend fun run(): Any? =
        withContext(Dispatchers.IO) {
            deleteValueScope(
                repository = repository.entrySource.remote.source,
                key = entryKey) }
}
