/*
 * Captures the view model and both ids, so launchCollect can start the join request later without
 * arguments.
 */
package app.lesson.ui

/** The join request of an online content (ContentRequestSuspend), run by launchCollect. */
class ContentRequest(
    private val viewModel: CourseViewModel,
    private val courseId: String,
    private val contentId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = ContentRequestSuspend(viewModel, courseId, contentId)
}
