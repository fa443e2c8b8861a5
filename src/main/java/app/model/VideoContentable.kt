package app.model

/**
 * Holds the main video, which may be absent, plus untyped attachments.
 */
data class VideoContentable(
    val id: Int,
    val mainVideo: MediaAsset?,
    val attachments: List<Any>,
    val createdAt: String,
)
