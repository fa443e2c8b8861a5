/*
 * Gson request body for adding a member to a course by phone, access plan, role and a force flag.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, so each key is always sent.
 */
data class AddCourseMemberRequest(
    @SerializedName("phone_cc")
    val phoneCC: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("course_access_plan_id")
    val courseAccessPlanId: Int,
    @SerializedName("role")
    val role: String,
    @SerializedName("force")
    val force: Boolean
)
