/*
 * Holds a device's name, platform, identifier and notification token, which Gson maps to
 * snake_case JSON keys.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle missing values.
 */
data class DeviceDto(
    @SerializedName("name")
    val name: String?,

    @SerializedName("platform")
    val platform: String?,

    @SerializedName("device_identifier")
    val deviceIdentifier: String?,

    @SerializedName("notification_token")
    val notificationToken: String?,
)
