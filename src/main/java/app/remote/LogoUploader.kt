/*
 * Sends the course id, the header and footer bodies, and the logo bitmap, converted by toPart
 * under the name "logo", to streamingService.updateInstitute.
 */
package app.remote

import android.graphics.Bitmap
import okhttp3.RequestBody

class LogoUploader(
    private val repository: RemoteServices,
    private val courseId: String,
    private val header: RequestBody,
    private val footer: RequestBody,
    private val logo: Bitmap,
) {
    suspend operator fun invoke() {
        repository.streamingService.updateInstitute(
            courseId,
            header,
            footer,
            logo.toPart("logo")
        )
    }
}
