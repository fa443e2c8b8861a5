/*
 * When a bottom-sheet dialog is shown, stretches its sheet to full height and opens it expanded.
 * With collapsing skipped, dragging down hides the sheet instead of stopping halfway.
 */
package app.ui

import net.ralterex.medad.R
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandBottomSheetListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)

        // A dialog without this sheet view is left unchanged.
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The params are assigned back to the view so the new height is applied to the layout.
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }
}
