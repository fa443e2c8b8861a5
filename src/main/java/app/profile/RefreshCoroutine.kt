/*
 * Calls deviceCountState.load with null, the same load that UploadImageCoroutine feeds a uri, and
 * waits for it.
 */
package app.profile

internal class RefreshCoroutine(private val viewModel: ProfileViewModel) {
    suspend fun execute() {
        viewModel.deviceCountState.load(null)
    }
}
