/*
 * Sends a content id with a new title and description through the API held by
 * viewModel.navigation, runs fetch on the IO dispatcher and returns the result.
 */
package app.fragments.hilt

import app.remote.FetchWithGsonCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SaveContentCoroutine(
    viewModel: ContentViewModel,
    contentId: String,
    title: String,
    description: String,
): Any? {
    val r = viewModel.navigation.api
    return withContext(Dispatchers.IO) {
        app.remote.FetchWithGsonCoroutine(r, contentId, title, description).fetch()
    }
}
