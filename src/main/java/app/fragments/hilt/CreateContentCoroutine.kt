/*
 * Starts an upload for new content by turning the video URI and each attachment into strings via
 * toString and passing them, with the form fields, to uploadVideo.
 */
package app.fragments.hilt

import android.net.Uri

suspend fun CreateContentCoroutine(
    viewModel: ContentViewModel,
    title: String,
    description: String,
    isFree: Boolean,
    priority: Int?,
    videoUri: Uri,
    attachmentUris: ArrayList<*>,
): Any? {
    return viewModel.uiState.uploadVideo(title, description, isFree, priority, videoUri.toString(), attachmentUris.map { it.toString() })
}
