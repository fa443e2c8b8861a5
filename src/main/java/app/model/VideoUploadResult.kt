package app.model

/**
 * The created video content [id] and the server's upload slots of its files: correlation id ->
 * (upload key, chunk size, uuid), the main video first.
 */
data class VideoUploadResult(
    val id: Int,
    val uploads: Map<String, Triple<String, Long, String>>,
)
