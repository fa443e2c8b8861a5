/*
 * Loads the administered courses through safeApiCall and maps each one to an AdministeredCourse.
 */
package app.remote

import app.remote.ApiCallHelper
import app.model.AdministeredCourse

suspend fun FetchAdministeredCoursesCall(
    source: CourseRemoteSource2,
) = ApiCallHelper.safeApiCall(source.gson) {
    source.apiService.getAdministeredCourses().map {
        // A null title becomes "Unknown", and hashId is copied as is.
        AdministeredCourse(it.hashId, it.title ?: "Unknown")
    }
}
