package app.contentmanagement.ui

/**
 * Coroutine that loads contents through [OnlineContentViewModel.loadContents].
 */
suspend fun ManageContentsCoroutine(
    viewModel: OnlineContentViewModel,
    query: String,
    title: String
) {

    // Suspends until loadContents returns; no state is set here.
    viewModel.loadContents(query, title)
}
