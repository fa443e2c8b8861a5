/*
 * Dismisses the given sheet for every kind and returns Unit; neither the view argument nor kind
 * changes what happens.
 */
package app.actions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Two-argument confirm callback of a content dialog (it takes the dialog and its view); kind 5 is
 * the tickets list's filter sheet, whose list is a mock: confirming closes the sheet and leaves the
 * list as it is.
 */
class MultiCaseFunction1(private val kind: Int) : (BottomSheetDialog, View) -> Any? {
    override fun invoke(dialog: BottomSheetDialog, view: View): Any? {
        dialog.dismiss()
        return Unit
    }
}
