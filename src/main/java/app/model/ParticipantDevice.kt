/*
 * One device a participant used: its platform, the minutes attended, and its join and leave times.
 */
package app.model

data class ParticipantDevice(
    val name: String,
    val platform: DevicePlatform,
    val durationMinutes: Int,
    val joinedAt: String,
    val leftAt: String,
    val id: String
)
