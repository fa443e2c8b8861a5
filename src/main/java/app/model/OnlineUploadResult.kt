package app.model

/**
 * A created online content (POST courses/{course}/contents/online): its id and, per correlation id
 * of each attachment sent, the upload target (upload key, chunk size, uuid).
 */
data class OnlineUploadResult(
    val content_id: Int,
    val abstraction: Map<String, Triple<String, Long, String>>,
)
