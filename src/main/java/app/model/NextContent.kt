package app.model

/**
 * Next item to open; id and details may both be absent.
 */
data class NextContent(
    val id: String?,
    val title: String,
    val contentType: ContentType,
    val details: ChapterContent?
) {
    /** The id under the name the course screens read. */
    val contentId: String? get() = id
}
