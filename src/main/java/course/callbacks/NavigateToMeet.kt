/*
 * Event carrying a meeting URL with optional watermark settings.
 */
package course.callbacks

import app.result.AccessEvent

data class NavigateToMeet(
    val url: String,
    val enableWatermark: Boolean,
    val watermarkText: String?,
) : AccessEvent
