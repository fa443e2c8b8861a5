/*
 * One course member's details under data: the user, the membership, the access plan and the
 * devices activated for the member, all nullable.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class CourseMemberDetailsDto(
    @SerializedName("data") val data: DataDto?
) {
    data class DataDto(
        @SerializedName("id") val id: Int?,
        @SerializedName("user") val user: UserDto?,
        @SerializedName("membership") val membership: MembershipDto?,
        @SerializedName("access_plan") val accessPlan: AccessPlanDto?,
        @SerializedName("activated_devices") val activatedDevices: List<ActivationDto?>?
    )

    /**
     * isExpired is the one non-null field. Gson does not run Kotlin's null checks, so a missing
     * is_expired leaves it false.
     */
    data class MembershipDto(
        @SerializedName("role") val role: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("starts_at") val startsAt: String?,
        @SerializedName("expires_at") val expiresAt: String?,
        @SerializedName("is_expired") val isExpired: Boolean
    )

    /**
     * Each activation pairs a device with the time it was activated.
     */
    data class ActivationDto(
        @SerializedName("id") val id: Int?,
        @SerializedName("device") val device: DeviceDto?,
        @SerializedName("activated_at") val activatedAt: String?,
        @SerializedName("created_at") val createdAt: String?
    )

    /**
     * Device ids here are Ints, unlike the string ids of UserDto.
     */
    data class DeviceDto(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String?,
        @SerializedName("platform") val platform: String?,
        @SerializedName("device_identifier") val deviceIdentifier: String?
    )
}
