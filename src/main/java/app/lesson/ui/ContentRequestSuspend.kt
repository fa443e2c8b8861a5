package app.lesson.ui

import app.remote.JoinSessionSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.JoinSessionResponse

suspend fun ContentRequestSuspend(
    viewModel: CourseViewModel,
    logHmac: String,
    accessToken: String,
): JoinSessionResponse {
    val api = viewModel.repository.api
    // The network call runs on the IO dispatcher so the caller can stay on Main.
    return withContext(Dispatchers.IO) {
        app.remote.JoinSessionSuspend(logHmac, accessToken)
    }
}
