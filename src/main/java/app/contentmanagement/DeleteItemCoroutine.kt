/*
 * Passes localContentId to retryQueue through emit, which may suspend the caller.
 */
package app.contentmanagement

internal suspend fun ManageContentsViewModel.deleteItemCoroutine(localContentId: String) {
    retryQueue.emit(localContentId)
}
