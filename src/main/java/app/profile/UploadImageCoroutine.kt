/*
 * Passes the uri to deviceCountState.load and suspends until that call returns.
 */
package app.profile

import android.net.Uri

internal class UploadImageCoroutine(
    private val viewModel: ProfileViewModel,
    private val uri: Uri
) {
    suspend fun execute() {
        viewModel.deviceCountState.load(uri)
    }
}
