/*
 * Runs SubmitProgress inside source.gson.execute and returns what execute produces.
 */
package app.remote

class SubmitProgressAsync(
    private val source: RemoteServices,
    private val key: String,
    private val limit: Int
) {
    suspend operator fun invoke() = source.gson.execute { SubmitProgress(source, key, limit).invoke() }
}
