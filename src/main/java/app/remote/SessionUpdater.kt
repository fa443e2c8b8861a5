/*
 * Holds a session's edited settings and passes them unchanged to UpdateAccessPlanJob, which runs
 * through repository.gson.safeApiCall; invoke returns that call's result.
 */
package app.remote

class SessionUpdater(
    private val repository: RemoteServices,
    private val sessionId: String,
    private val sortOrder: Int,
    private val title: String,
    private val position: Int,
    private val startTime: Int?,
    private val endTime: Int?,
    private val duration: Int?,
    private val adminMustJoinFirst: Boolean,
    private val enableWaitingRoom: Boolean,
    private val enableCloudRecording: Boolean,
) {
    /**
     * startTime, endTime and duration may be null and are forwarded as they are. The arguments are
     * positional, so their order must match UpdateAccessPlanJob's parameters.
     */
    suspend operator fun invoke() =
        repository.gson.safeApiCall(
            UpdateAccessPlanJob(
                repository,
                sessionId,
                sortOrder,
                title,
                position,
                startTime,
                endTime,
                duration,
                adminMustJoinFirst,
                enableWaitingRoom,
                enableCloudRecording
            )
        )
}
