package app.remote

import android.graphics.Bitmap

/**
 * Uploads a course logo as a multipart body with the caller-supplied header and footer parts
 * around the image.
 */
class LogoUploader(
    private val repository: ApiServices3,
    private val courseId: String,
    private val header: MultipartPart,
    private val footer: MultipartPart,
    private val logo: Bitmap,
) {
    /**
     * Not wrapped in safeApiCall, so failures propagate to the caller.
     */
    suspend operator fun invoke() {
        repository.streamingService.uploadLogo(
            courseId = courseId,
            header = header,
            logo = logo.toRequestBody("logo"),
            footer = footer
        )
    }
}
