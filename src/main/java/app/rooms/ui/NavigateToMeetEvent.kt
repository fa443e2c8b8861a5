/*
 * Event carrying a meeting URL and watermark settings. Equality keeps the data class default over
 * the three constructor fields.
 */
package app.rooms.ui

import app.result.AccessEvent

data class NavigateToMeetEvent(val url: String, val watermarkText: String?, val enableWatermark: Boolean) : AccessEvent {
    // Hashes and prints url, enableWatermark, watermarkText in that order.
    override fun hashCode(): Int =
        (url.hashCode() * 31 + enableWatermark.hashCode()) * 31 + (watermarkText?.hashCode() ?: 0)

    override fun toString(): String =
        "NavigateToMeet(url=$url, enableWatermark=$enableWatermark, watermarkText=$watermarkText)"
}
