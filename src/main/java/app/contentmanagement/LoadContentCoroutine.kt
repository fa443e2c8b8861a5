/*
 * Resumes the upload of the given content through the repository held by the ViewModel's selected
 * items.
 */
package app.contentmanagement

suspend fun loadContentCoroutine(viewModel: ManageContentsViewModel, contentId: String) {
    viewModel.selectedItems.repository.resumeUpload(contentId)
}
