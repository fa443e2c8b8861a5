/*
 * Emits the given URI into the repository's pendingFlow, where OpenUriJob uses allFlow instead.
 */
package app.privono

import android.net.Uri

class OpenUriPendingJob
    {
        private val repository: PhotoRepository
        private val uri: Uri

        constructor(repository: PhotoRepository, uri: Uri)
        {
            this.repository = repository
            this.uri = uri
        }

        suspend fun run()
        { repository.pendingFlow.emit(value = uri) }
    }
