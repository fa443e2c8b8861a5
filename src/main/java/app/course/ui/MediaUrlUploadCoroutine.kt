package app.course.ui

import android.net.Uri

/** Uploads the picked media through the view model's upload source. */
class MediaUrlUploadCoroutine(private val viewModel: MediaUploadViewModel, private val fileName: String, private val mimeType: String, private val uri: Uri) {
    /**
     * Makes the same call as MediaUploadCoroutine, with the uri passed as a string.
     */
    suspend operator fun invoke() =
        viewModel.uploadSource.uploadVideo(fileName, mimeType, false, null, uri.toString(), emptyList())
}
