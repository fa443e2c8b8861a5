/*
 * Wraps the two steps of opening online content as suspend functions that the view model's
 * launcher can call.
 */
package app.courses

import app.model.JoinSessionResponse

/** Joins the online content [contentId] of [courseId]. */
class LoadContentSuspend(
    private val viewModel: CoursesViewModel,
    private val courseId: String,
    private val contentId: String,
    private val continuation: Any?,
) : suspend () -> Any? {
    /**
     * This delegates to loadContent with the ids fixed at construction.
     */
    override suspend fun invoke(): Any? = viewModel.loadContent(courseId, contentId)
}

/** Opens a joined online content: polls its watched mark and sends the meeting's address. */
class OpenCourseContentSuspend(
    private val viewModel: CoursesViewModel,
    private val courseId: String,
    private val contentId: String,
    private val continuation: Any?,
) : suspend (Any?) -> Any? {
    /**
     * The previous step's result must be a JoinSessionResponse, or the cast throws.
     */
    override suspend fun invoke(response: Any?): Any? =
        viewModel.openCourseContent(courseId, contentId, response as JoinSessionResponse)
}
