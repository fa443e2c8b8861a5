package app.model

/**
 * Room settings; the extra constructor gives every field its zero, false or empty value.
 */
data class RoomSettings(
    val capacity: Int,
    val sessionTimeLimit: Int,
    val allowGuests: Boolean,
    val guestLimit: Int,
    val guestPassword: String,
    val adminMustJoinFirst: Boolean,
    val enableWaitingRoom: Boolean,
    val enableCloudRecording: Boolean,
    val allowUserRecording: Boolean,
    val enableWatermark: Boolean
) {
    // Every setting starts at its empty value; the argument is not used.
    constructor(i: Int) : this(0, 0, false, 0, "", false, false, false, false, false)
}
