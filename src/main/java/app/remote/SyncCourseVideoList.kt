package app.remote

import app.network.safeApiCall

/**
 * Wraps the leaveRoom call so its failures come back as a result and are not thrown.
 */
internal suspend fun syncCourseVideoList(ds: SessionDataSources, courseId: String) =
    safeApiCall(ds.gson) {
        removeCourseVideo(
            ds,
            courseId
        )
    }
