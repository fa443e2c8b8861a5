package course.callbacks

import net.ralterex.medad.courses.course.CourseContainerActivity

/**
 *  Connect viewModel state Holder and handle state.
 */
internal suspend fun CourseContainerActivity.launchCourseState() {
    // Passes 1, so every state from the state flow is handled as an AppBaseModel.
    return viewModel
        .uiState
        .collect(CourseStateConsumer(this, 1))
}
