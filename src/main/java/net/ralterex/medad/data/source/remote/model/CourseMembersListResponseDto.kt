/*
 * A page of course members with its paging block; list entries may be null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class CourseMembersListResponseDto(
    @SerializedName("data") val data: List<MemberDto?>?,
    @SerializedName("meta") val meta: PageMetaDto?
) {
    /**
     * Role, status and dates sit flat on each member here, not in a membership block as in the
     * details answer.
     */
    data class MemberDto(
        @SerializedName("id") val id: Int?,
        @SerializedName("user") val user: UserDto?,
        @SerializedName("role") val role: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("starts_at") val startsAt: String?,
        @SerializedName("expires_at") val expiresAt: String?
    )
}
