/*
 * Sets the UI to loading before collecting, then sends each state the enrollment flow emits to a
 * ViewStateCollector.
 */
package app.course.content

import app.base.LoadingState
import app.core.appkinds.ViewStateCollector
import app.flow.EnrollmentFlowProducer

internal suspend fun ContentViewModel.enrollContent(courseId: String, contentId: String) {
    uiState.value = LoadingState
    resultFlow(EnrollmentFlowProducer(this, courseId, contentId, 3))
        .collect(ViewStateCollector(7, this))
}
