/*
 * Holds the fields Gson writes as JSON with snake_case keys for an access-plan update; the three
 * device limits may be null, while title, duration, flags and force are always set.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateAccessPlanRequest(
    @SerializedName("title") val title: String,
    @SerializedName("duration_days") val durationDays: Int,
    @SerializedName("max_total_devices") val maxTotalDevices: Int?,
    @SerializedName("max_android_devices") val maxAndroidDevices: Int?,
    @SerializedName("max_windows_devices") val maxWindowsDevices: Int?,
    @SerializedName("web_access_enabled") val webAccessEnabled: Boolean,
    @SerializedName("is_watermark_active") val isWatermarkActive: Boolean,
    @SerializedName("force") val force: Boolean
)
