package app.course.ui

import android.net.Uri

/** Uploads the picked media through the view model's upload source. */
class MediaUploadCoroutine(private val viewModel: MediaUploadViewModel, private val fileName: String, private val mimeType: String, private val uri: Uri) : suspend () -> Any? {
    /** The form the compiled callers use, with an unused continuation. */
    constructor(viewModel: MediaUploadViewModel, fileName: String, mimeType: String, uri: Uri, completion: Any?) : this(viewModel, fileName, mimeType, uri)

    /**
     * The uri is passed as a string, and the false, null and empty-list arguments are fixed.
     */
    override suspend fun invoke(): Any? =
        viewModel.uploadSource.uploadVideo(fileName, mimeType, false, null, uri.toString(), emptyList())
}
