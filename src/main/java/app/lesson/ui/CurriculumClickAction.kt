package app.lesson.ui

/**
 * The curriculum request of the course screen (GET courses/{course}/curriculum) as app.flow.ClickAction
 * builds it, made from the course's view model (CourseRefreshSuspend's ClickAction(vm, courseId)).
 */
fun ClickAction(viewModel: CourseViewModel, courseId: String): app.flow.ClickAction =
    app.flow.ClickAction(-1, viewModel.repository, courseId)
