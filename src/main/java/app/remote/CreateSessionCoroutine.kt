/*
 * Holds the parameters for a new session and, when invoked, passes them unchanged to
 * repository.requestCreateSession inside ApiCallHelper.safeApiCall, using the repository's Gson;
 * the return type is whatever safeApiCall infers.
 */
package app.remote

import app.remote.ApiCallHelper

class CreateSessionCoroutine(

    private val repository: CourseRemoteSource2,

    private val title: String,

    private val description: String,

    private val durationMinutes: Int,

    private val startHour: Int?,

    private val endHour: Int?,

    private val maxUsers: Int?,

    private val isPublic: Boolean,

    private val requiresApproval: Boolean
) {

    suspend operator fun invoke() = ApiCallHelper.safeApiCall(repository.gson) {

        repository.requestCreateSession(
            title, description, durationMinutes, startHour, endHour, maxUsers, isPublic, requiresApproval
        )
    }
}
