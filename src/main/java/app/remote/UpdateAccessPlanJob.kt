/*
 * Sends an access plan update for a room, passing the arguments into an UpdateAccessPlanRequest in
 * the same order.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.UpdateAccessPlanRequest

internal suspend fun updateAccessPlanJob(
    s: RemoteServices,
    roomId: String,
    planId: Int,
    name: String,
    tier: Int,
    sizeLimitGb: Int?,
    expiryLimitHours: Int?,
    downloadLimitPerUser: Int?,
    watermarkEnabled: Boolean,
    allowedForUsers: Boolean,
    allowedForGuests: Boolean
) {
    // Null limits are passed on as null; the response is discarded.
    s.apiService.updateAccessPlan(roomId, planId, UpdateAccessPlanRequest(
        name,
        tier,
        sizeLimitGb,
        expiryLimitHours,
        downloadLimitPerUser,
        watermarkEnabled,
        allowedForUsers,
        allowedForGuests
    ))
}
