/*
 * Gson-mapped description of one token, with its name, usage times and device.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * is_current_token and the timestamps stay raw strings, so any parsing of them happens outside
 * this class.
 */
data class TokenInfoDto(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("is_current_token") val isCurrentToken: String?,
    @SerializedName("last_used") val lastUsed: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("device") val device: DeviceDto?
)
