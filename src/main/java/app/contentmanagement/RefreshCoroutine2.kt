/*
 * Passes localContentId to tickerQueue through emit, which may suspend the caller.
 */
package app.contentmanagement

internal suspend fun ManageContentsViewModel.refreshCoroutine2(localContentId: String) {
    tickerQueue.emit(localContentId)
}
