/*
 * Casts launchCollect's success value to JoinSessionResponse, which throws ClassCastException for
 * any other type, and passes it on with the same view model and ids.
 */
package app.lesson.ui

import app.model.JoinSessionResponse

/** Hands a successful join of an online content to ContentEventSuspend. */
class ContentResultHandler(
    private val viewModel: CourseViewModel,
    private val courseId: String,
    private val contentId: String,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(data: Any?): Any? =
        ContentEventSuspend(data as JoinSessionResponse, viewModel, courseId, contentId)
}
