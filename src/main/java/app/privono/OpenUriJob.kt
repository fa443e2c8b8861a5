/*
 * Emits the given URI into the repository's allFlow, and run suspends for as long as that emit
 * does.
 */
package app.privono

import android.net.Uri

class OpenUriJob {
    private val repository: PhotoRepository
    private val uri: Uri

    constructor(repository: PhotoRepository, uri: Uri) {
        this.repository = repository
        this.uri = uri
    }

    suspend fun run()
    { repository.allFlow.emit(value = uri)
    }
}
