/*
 * Accepts the sheet dialog and returns Unit without touching it, so the sheet neither closes nor
 * changes its state.
 */
package app.actions

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Reset button of the sessions date-range sheet (kind 0, the only kind). The sessions list is a
 * placeholder list with no filter state, so there is nothing to clear, as with its apply button.
 */
class DialogCallback(private val kind: Int) : (BottomSheetDialog) -> Unit {
    override fun invoke(dialog: BottomSheetDialog) = Unit
}
