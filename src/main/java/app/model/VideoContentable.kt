package app.model

/**
 * Holds the main video, which may be absent, plus untyped attachments.
 */
data class VideoContentable(
    val id: Int,
    val mainVideo: MediaAsset?,
    val attachments: List<Any>,
    val createdAt: String,
) {
    /** The main video, under the name the recorded-video form reads it by. */
    val video: MediaAsset? get() = mainVideo
}
