package app.courses

import androidx.lifecycle.viewModelScope
import course.callbacks.NavigateToMeet
import kotlinx.coroutines.launch
import app.model.JoinSessionResponse

/**
 * Starts polling the course status and asks the screen to open the joined session.
 */
suspend fun CoursesViewModel.openCourseContent(
    courseId: String,
    contentId: String,
    response: JoinSessionResponse
) {
    // Polling runs in its own coroutine so the navigation event is sent at once rather than after
    // polling ends.
    viewModelScope.launch {
        pollCourseStatus(courseId, contentId)
    }
    sendEvent(
        NavigateToMeet(
            url             = response.joinUrl,
            watermarkText   = response.watermarkText,
            enableWatermark = response.enableWatermark
        )
    )
}
