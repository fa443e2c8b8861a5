/*
 * Calls the repository's updateContentsTitle with the chapter id and title, and returns its result
 * unchanged.
 */
package app.contentmanagement

class SaveContentsOrderCoroutine(
    val viewModel: ManageContentsViewModel,
    val chapterId: String,
    val title: String
) {

    suspend operator fun invoke(): Any? = viewModel.apiHolder.repository.updateContentsTitle(chapterId, title)
}
