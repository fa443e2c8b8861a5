/*
 * Returns Unit without dismissing the dialog, so the sheet stays open after a reset unless
 * something else closes it.
 */
package app.actions

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * One-argument reset callback of a content dialog; kind 2 is the user-rooms date filter's reset,
 * which leaves the mock list as it is. Every kind takes the dialog and does nothing.
 */
class MultiCaseFunction3(private val kind: Int) : (BottomSheetDialog) -> Any? {
    override fun invoke(dialog: BottomSheetDialog): Any? = Unit
}
