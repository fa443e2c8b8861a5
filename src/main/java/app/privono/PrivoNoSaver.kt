/*
 * Uploads the cover payload for the given course through the view model's repository remote source
 * on the IO dispatcher, returning whatever uploadCover returns.
 */
package app.privono

import app.model.UploadPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivoNoSaver(
    val viewModel: PrivoNoViewModel,
    val courseId: String,
    val coverPayload: UploadPayload
) {
    suspend operator fun invoke(): Any? {
        val remoteSource = viewModel.repository.remoteSource
        return withContext(Dispatchers.IO) {
            remoteSource.uploadCover(coverPayload, courseId)
        }
    }
}
