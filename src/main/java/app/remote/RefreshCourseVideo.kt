/*
 * Sends both ids to apiService.joinOnlineContent and returns its result.
 */
package app.remote

internal suspend fun refreshCourseVideo(ds: RemoteServices, courseId: String, videoId: String) =
    ds.apiService.joinOnlineContent(
        courseId,
        videoId
    )
