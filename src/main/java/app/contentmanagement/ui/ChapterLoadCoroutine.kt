package app.contentmanagement.ui

import app.remote.StoreThreeValuesWithGsonCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine that runs the chapter request on the IO dispatcher.
 */
suspend fun ChapterLoadCoroutine(
    viewModel: OnlineContentViewModel,
    query: String,
    title: String,
    id: String
): Any? {
    // The request runs on the IO dispatcher so the caller's thread is not blocked.
    return withContext(Dispatchers.IO)  {
        StoreThreeValuesWithGsonCall(viewModel.chapterApiHolder.apiService, query, title, id)
    }
}
