/*
 * Each collection builds a new ChapterContentSource from the view model's repository and forwards
 * every value of the chapter flow to the collector, so nothing is fetched until the flow is
 * collected.
 */
package app.flow

import app.coursecontent.upload.ChapterContentSource
import app.lesson.ui.CourseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The contents of one chapter (GET courses/{course}/chapters/{chapter}) as one UiEvent. */
class CourseFetch(
    private val viewModel: CourseViewModel,
    private val courseId: String,
    private val chapterId: String,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        ChapterContentSource(viewModel.repository).getChapter(courseId, chapterId).collect(collector)
}
