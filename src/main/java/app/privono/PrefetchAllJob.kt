/*
 * Emits null into allFlow, the flow that OpenUriJob feeds with a URI.
 */
package app.privono

class PrefetchAllJob
{
    private val repository: PhotoRepository

    constructor(
        repository: PhotoRepository) { this.repository = repository }

    suspend fun run()
    { repository.allFlow.emit(value = null)
    }
}
