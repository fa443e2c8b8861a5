package app.remote

import okhttp3.RequestBody

class UploadFileCall(
    private val repository: CourseRemoteSource2,
    private val name: String,
    private val metadata: RequestBody,
    private val file: RequestBody?
) {
    /**
     * Sends the given name as the part name with metadata and optional file.
     */
    suspend operator fun invoke() {
        // No image part is sent on this path
        repository.streamingService.updateInstitute(name, metadata, file, null)
    }
}
