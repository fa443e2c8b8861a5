/*
 * Holds a plan's duration, optional per-platform device caps, and web-access and watermark
 * switches.
 */
package app.model

data class AccessPlan(
    val id: Int,
    val title: String,
    val durationDays: Int,
    val maxTotalDevices: Int?,
    val maxAndroidDevices: Int?,
    val maxWindowsDevices: Int?,
    val webAccessEnabled: Boolean,
    val isWatermarkActive: Boolean,
    val createdAt: String,
    val updatedAt: String?,
)
