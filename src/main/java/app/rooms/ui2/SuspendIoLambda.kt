package app.rooms.ui2

import app.remote.SyncCourseVideoList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspending block that runs the video list sync on the IO dispatcher.
private suspend fun AccessCourseRequest.suspendIo(videoId: String) = with(dataSource) {
    // Runs the sync on Dispatchers.IO and returns its result to the suspended caller.
    withContext(Dispatchers.IO) {
        app.remote.SyncCourseVideoList(videoId)
    }
}
