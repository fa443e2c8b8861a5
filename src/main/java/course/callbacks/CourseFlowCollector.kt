package course.callbacks

import net.ralterex.medad.courses.course.CourseContainerActivity

/**
 * Connect viewModel event Holder and handle events.
 */
internal suspend fun CourseContainerActivity.collectCourseState() {
    // Passes 0, so this consumer only handles the events from the event store.
    return viewModel
        .eventStore
        .collect(CourseStateConsumer(this, 0))
}
