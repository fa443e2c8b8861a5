/*
 * Immutable room form values; the defaults describe an empty, inactive room with zero limits, no
 * guest password and every feature flag off.
 */
package app.rooms.ui

data class RoomFormState(
    val title: String = "",
    val capacity: Int = 0,
    val sessionTimeLimit: Int = 0,
    val allowGuests: Boolean = false,
    val guestPassword: String? = null,
    val guestLimit: Int = 0,
    val adminMustJoinFirst: Boolean = false,
    val enableWaitingRoom: Boolean = false,
    val enableCloudRecording: Boolean = false,
    val allowUserRecording: Boolean = false,
    val enableWatermark: Boolean = false,
    val status: String = "inactive"
)
