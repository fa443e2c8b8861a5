/*
 * Passes an item key and a value to LoginAction against the repository's update remote on the IO
 * dispatcher, and returns the result of invoking it.
 */
package app.privono

import app.remote.LoginAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateItemJob {
    private val itemKey: String
    private val itemValue: String
    private val repository: PhotoRepository

    constructor(repository: PhotoRepository, itemKey: String, itemValue: String) {
        this.repository = repository
        this.itemKey = itemKey
        this.itemValue = itemValue
    }

    suspend fun run(): Any? =
        withContext(Dispatchers.IO) {
            // itemKey is sent as loginId and itemValue as secret.
            LoginAction(source = repository.updateSource.remote, loginId = itemKey, secret = itemValue).invoke() }
}
