package app.flow

import app.lesson.ui.CourseViewModel
import app.remote.CurriculumCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The curriculum of a course (GET courses/{course}/curriculum) as one UiEvent. */
class ClickAction(
    private val viewModel: CourseViewModel,
    private val courseId: String,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        CurriculumCollector(viewModel.repository, courseId).collect(collector)
}
