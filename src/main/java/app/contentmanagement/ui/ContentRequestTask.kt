package app.contentmanagement.ui

import kotlinx.coroutines.CoroutineScope

/**
 * The form's retry (ContentActionClickListener kind 2): the chapters and the content being edited
 * are loaded again for the course, as on the screen's first load.
 */
fun ContentRequestTask(
    viewModel: OnlineContentViewModel,
    courseId: String,
    contentId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
): suspend CoroutineScope.() -> Unit = { ContentsLoadCoroutine(viewModel, courseId, contentId) }
