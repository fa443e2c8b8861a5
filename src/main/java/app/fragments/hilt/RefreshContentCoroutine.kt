/*
 * Reloads one content by handing its chapter and content ids to loadContent.
 */
package app.fragments.hilt

suspend fun RefreshContentCoroutine(
    viewModel: ContentViewModel,
    chapterId: String,
    contentId: String,
) {
    viewModel.loadContent(chapterId, contentId)
}
