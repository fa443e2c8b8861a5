package app.model

/** Fallback for unknown content types */
data class UnknownContent(
    override val id: String
) : ChapterContent
