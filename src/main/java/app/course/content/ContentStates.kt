package app.course.content

/** The content state of the lesson, under the name the content tab reads. */
val ContentViewModel.contentState get() = state
