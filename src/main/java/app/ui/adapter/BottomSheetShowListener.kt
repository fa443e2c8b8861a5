/*
 * Sets up a dialog when it is shown, with the action chosen by kind. Kinds 0, 1 and 2 cast target
 * to a bottom sheet dialog and open its sheet fully expanded, and kind 0 also skips the collapsed
 * state. Any other kind casts target to an EditText instead.
 */
package app.ui.adapter

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import net.ralterex.medad.R

class BottomSheetShowListener(
    private val target: KeyEvent.Callback,
    private val kind: Int,
) : DialogInterface.OnShowListener {
    /**
     * The dialog parameter is not used; target supplies the view, and a target of the wrong type
     * for its kind throws ClassCastException.
     */
    override fun onShow(dialog: DialogInterface) {
        val bottomSheet: View?
        when (kind) {
            0 -> {
                // design_bottom_sheet is the material library's sheet container; if it is not
                // found, the dialog is left as it is.
                bottomSheet = (target as SheetDialog).findViewById(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        // With skipCollapsed, hiding from expanded goes straight to hidden without
                        // stopping at the collapsed height.
                        skipCollapsed = true
                    }
                }
            }
            1 -> {
                bottomSheet = (target as SheetDialog).findViewById(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            2 -> {
                bottomSheet = (target as SheetDialog).findViewById(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            else -> {
                // Focuses the field and shows the keyboard once the sheet is up.
                (target as EditText).postDelayed({ target.requestFocus(); target.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(target, 0) }, 500)
            }
        }
    }
}
