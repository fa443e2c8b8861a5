package app.model

/** Text content chapter */
data class TextContent(
    override val id: String
) : ChapterContent
