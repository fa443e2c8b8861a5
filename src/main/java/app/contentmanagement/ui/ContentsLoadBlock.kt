package app.contentmanagement.ui

import kotlinx.coroutines.CoroutineScope

/**
 * The form in which ManageContentOnlineFragment launches ContentsLoadCoroutine (with a trailing
 * completion slot): the block that loads the chapters and then the content being edited.
 */
fun ContentsLoadCoroutine(
    viewModel: OnlineContentViewModel,
    courseId: String,
    contentId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
): suspend CoroutineScope.() -> Unit = { ContentsLoadCoroutine(viewModel, courseId, contentId) }
