/*
 * Sends the course and video ids to apiService.removeRoomMember and ignores its result.
 */
package app.remote

internal suspend fun markCourseVideoWatched(ds: SessionDataSources, courseId: String, videoId: String) {
    ds.apiService.removeRoomMember(courseId, videoId)
}
