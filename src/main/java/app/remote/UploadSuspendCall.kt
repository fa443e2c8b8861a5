/*
 * Sends an upload for the given path and returns the outcome as a UiEvent from safeApiCall. Which
 * call is used depends on whether an image is present, and both send PUT as a text/plain part.
 */
package app.remote

import android.graphics.Bitmap
import app.result.UiEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UploadSuspendCall(
    private val name: String?,
    private val image: Bitmap?,
    private val repository: CourseRemoteSource2,
    private val path: String
) {
    /**
     * With a bitmap, LogoUploader gets a RemoteServices built from the repository's gson and
     * services, and a null name is sent as empty text. Without a bitmap, UploadFileCall runs, and
     * a null name becomes a null file part.
     */
    suspend operator fun invoke(): UiEvent =
        image?.let {
            ApiCallHelper.safeApiCall(
                repository.gson,
                { LogoUploader(
                    RemoteServices(repository.gson, repository.apiService, repository.streamingService),
                    path,
                    "PUT".toRequestBody("text/plain".toMediaType()),
                    (name ?: "").toRequestBody("text/plain".toMediaType()),
                    it
                )() }
            )
        } ?: ApiCallHelper.safeApiCall(
            repository.gson,
            { UploadFileCall(
                repository,
                path,
                "PUT".toRequestBody("text/plain".toMediaType()),
                name?.toRequestBody("text/plain".toMediaType())
            )() }
        )
}
