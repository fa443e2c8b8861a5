/*
 * Access event carrying a meet URL and optional watermark settings.
 */
package app.rooms

import app.result.AccessEvent

data class NavigateToMeet(
    val url: String,
    val enableWatermark: Boolean,
    val watermarkText: String?
) : AccessEvent
