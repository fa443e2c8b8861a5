/*
 * Sends an old name and a new name to PhoneOtpVerifyJob against the repository's rename remote on
 * the IO dispatcher, and returns what it yields.
 */
package app.privono

import app.remote.PhoneOtpVerifyJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenameItemJob {
    private val newName: String
    private val oldName: String
    private val repository: PhotoRepository

    constructor(repository: PhotoRepository, oldName: String, newName: String) {
        this.repository = repository
        this.oldName = oldName
        this.newName = newName
    }

    suspend fun run(): Any? =
        withContext(Dispatchers.IO) {
            // oldName goes in as id and newName as name, so swapping the constructor arguments
            // swaps them here too.
            PhoneOtpVerifyJob(
                dataSource = repository.renameSource.remote,
                id = oldName,
                name = newName) }
}
