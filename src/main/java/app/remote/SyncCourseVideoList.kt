/*
 * Runs removeCourseVideo for the course inside safeApiCall and returns safeApiCall's result.
 */
package app.remote

import app.remote.safeApiCall

internal suspend fun syncCourseVideoList(ds: RemoteServices, courseId: String) =
    safeApiCall(ds.gson) {
        removeCourseVideo(
            ds,
            courseId
        )
    }
