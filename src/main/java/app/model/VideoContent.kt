package app.model

/**
 * Video content.
 * 
 * @property id Content ID
 * @property duration Video duration
 */
data class VideoContent(
    override val id: String,
    val duration: Int
) : ChapterContent
