package app.base

/**
 * An options-sheet row with a title and an icon; a colour of 0 keeps the sheet's default.
 */
data class RoomActionItem @JvmOverloads constructor(
    override val id: String,
    val titleRes: Int,
    val iconRes: Int,
    val iconTint: Int = 0,
    val textColor: Int = 0,
) : RoomActionOption {
    /** The id handed back when the item is chosen. */
    val value: String get() = id
}
