/*
 * Emits null into pendingFlow, the flow that OpenUriPendingJob feeds with a URI.
 */
package app.privono

class PrefetchPendingJob
{
    private val repository: PhotoRepository

    constructor(
        repository: PhotoRepository) { this.repository = repository }

    suspend fun run()
    { repository.pendingFlow.emit(value = null)
    }
}
