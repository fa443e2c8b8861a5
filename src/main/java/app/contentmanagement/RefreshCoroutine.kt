/*
 * Requests a refresh by emitting Unit into the ViewModel's request queue. The value itself carries
 * no data.
 */
package app.contentmanagement

suspend fun refreshCoroutine(viewModel: ManageContentsViewModel) {
    viewModel.requestQueue.emit(Unit)
}
