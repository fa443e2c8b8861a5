/*
 * Sealed, so every option type is known to exhaustive when checks.
 */
package app.base

/**
 * One row of an options sheet: a plain item ([RoomActionItem]) or a row with its own layout
 * ([CustomLayout]). The id is handed back to the sheet's callback when the row is tapped.
 */
sealed interface RoomActionOption {
    val id: String
}
