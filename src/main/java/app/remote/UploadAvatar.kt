/*
 * Uploads the bitmap as the "avatar" multipart part and stores the returned profile through
 * userDao.collectSignals, then reports SuccessResult(Unit) or ErrorResult; the DAO step runs only
 * after a successful upload.
 */
package app.remote

import android.graphics.Bitmap
import app.mapper.toEntity
import app.model.General
import app.result.ErrorResult
import app.result.SuccessResult

class UploadAvatar(
    private val bitmap: Bitmap,
    private val repository: UserRepository,
) {
    suspend operator fun invoke(): Any = with(bitmap) {
        try {
            val multipartBody = toPart("avatar")
            repository.gson.execute { repository.apiService.uploadAvatar(multipartBody) }.let { result ->
                when (result) {
                    is SuccessResult -> {
                        val profile = result.data
                        repository.userDao.collectSignals(profile.toEntity())
                        SuccessResult(Unit)
                    }

                    is ErrorResult -> ErrorResult(result.error, null)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown in the try block, whether from toPart, the upload or the DAO
            // call, becomes a General error carrying its message.
            ErrorResult(General("Error preparing image for upload: ${e.message}"), null)
        }
    }
}
