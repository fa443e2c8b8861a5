/*
 * Sends only the course id to apiService.leaveRoom and returns nothing.
 */
package app.remote

internal suspend fun removeCourseVideo(ds: RemoteServices, courseId: String) {
    ds.apiService.leaveRoom(courseId)
}
