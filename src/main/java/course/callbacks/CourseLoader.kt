/*
 * Shows LoadingState unless a SuccessState is already displayed, so a reload keeps existing
 * content visible, then collects the use-case flow.
 */
package course.callbacks

import app.base.LoadingState
import app.base.SuccessState
import app.core.appkinds.ViewStateCollector
import net.ralterex.medad.courses.course.CourseViewModel

internal suspend fun CourseViewModel.loadCourse() {
    if (uiState.value !is SuccessState<*>) uiState.value = LoadingState
    buildUseCaseFlow(RequestParams(20, this))
        .collect(ViewStateCollector(13, this))
}
