/*
 * Captures an access-plan update so safeApiCall can run it later. invoke passes every field
 * unchanged to updateAccessPlanJob, in constructor order.
 */
package app.remote

/**
 * The access-plan update as a call for safeApiCall: the plan [planId] of the course [courseId]
 * gets the given values, in the order of UpdateAccessPlanRequest.
 */
class UpdateAccessPlanJob(
    private val repository: RemoteServices,
    private val courseId: String,
    private val planId: Int,
    private val title: String,
    private val durationDays: Int,
    private val maxTotalDevices: Int?,
    private val maxAndroidDevices: Int?,
    private val maxWindowsDevices: Int?,
    private val webAccessEnabled: Boolean,
    private val isWatermarkActive: Boolean,
    private val force: Boolean,
) : suspend () -> Unit {
    /**
     * Argument order must match updateAccessPlanJob's parameters: the three device limits are all
     * Int?, so a swap would still compile.
     */
    override suspend fun invoke() = updateAccessPlanJob(
        repository, courseId, planId, title, durationDays, maxTotalDevices, maxAndroidDevices,
        maxWindowsDevices, webAccessEnabled, isWatermarkActive, force
    )
}
