/*
 * Sends a cancel-upload request for an upload entity, passing its uuid as it is and wrapping its
 * upload key as a text/plain request body.
 */
package app.remote

import app.entity.UploadFileEntity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class UploadTextAction(
    private val source: UploadRepository,
    private val content: UploadFileEntity
) {
    suspend operator fun invoke() {

        val uuid = content.uuid
        val key = content.uploadKey

        val mediaType = "text/plain".toMediaTypeOrNull()

        val keyPart = key.toRequestBody(mediaType)

        // No safeApiCall wraps this call, so any exception it throws reaches the caller.
        source.apiService.cancelUpload(
            uuid,
            keyPart
        )
    }
}
