package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Gson request body where role, plan id and expires_at are nullable and, by default, omitted from
 * the JSON when null. expiresAt is sent as a plain string with no formatting here.
 */
data class UpdateCourseMemberRequest(
    @SerializedName("role") val role: String?,
    @SerializedName("course_access_plan_id") val courseAccessPlanId: Int?,
    @SerializedName("expires_at") val expiresAt: String?,
    @SerializedName("force") val force: Boolean
)
{
    /**
     * The form UpdateCourseMemberCall builds: the role ([type]) and the access plan ([roleId]); the
     * request has no several-roles or download fields, so [roleIds] and [materialsDownloadEnabled]
     * are not sent, and the update is not forced.
     */
    constructor(type: String?, roleId: Int?, roleIds: List<Int>?, materialsDownloadEnabled: Boolean) :
        this(type, roleId, null as String?, false)
}
