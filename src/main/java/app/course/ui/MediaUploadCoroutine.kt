package app.course.ui

import android.net.Uri

/** Uploads the picked media through the view model's upload source. */
class MediaUploadCoroutine(private val viewModel: MediaUploadViewModel, private val fileName: String, private val mimeType: String, private val uri: Uri) {
    /**
     * The uri is passed as a string, and the false, null and empty-list arguments are fixed.
     */
    suspend operator fun invoke() =
        viewModel.uploadSource.uploadVideo(fileName, mimeType, false, null, uri.toString(), emptyList())
}
