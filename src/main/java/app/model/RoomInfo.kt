package app.model

/**
 * @property hashId The public identifier for the room.
 * @property title The title of the room.
 * @property enableWatermark Does the room use a watermark?
 */
data class RoomInfo(
    val hashId: String,
    val title: String,
    val enableWatermark: Boolean,
)
