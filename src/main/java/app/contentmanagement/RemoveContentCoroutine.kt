/*
 * Removes a content's upload by id. The contents mapper's value must be an UploadRepository,
 * otherwise the cast throws.
 */
package app.contentmanagement

import app.remote.UploadRepository

suspend fun removeContentCoroutine(viewModel: ManageContentsViewModel, contentId: String) {
    (viewModel.contentsMapper.value as UploadRepository).remove(contentId)
}
