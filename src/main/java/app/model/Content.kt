/*
 * Immutable content entry implementing CourseItem, holding publication state, type, optional
 * details, watch flag and an optional upload job.
 */
package app.model

data class Content(
    override val id: String,
    val idWithPrefix: String,
    val title: String,
    val isPublished: Boolean,
    val status: ContentStatus,
    val contentType: ContentType,
    val details: ChapterContent?,
    val isWatched: Boolean,
    val uploadJob: UploadJob?,
    val sortOrder: Int
) : CourseItem {

    /**
     * Returns a copy; passing null clears the upload job.
     */
    fun withUploadJob(uploadJob: UploadJob?) = copy(uploadJob = uploadJob)
}
