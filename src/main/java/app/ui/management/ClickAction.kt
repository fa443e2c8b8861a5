/*
 * Dismisses the dialog given at construction on any click of the view it is set on; the clicked
 * view is not read.
 */
package app.ui.management

import android.content.DialogInterface
import android.view.View

/**
 * The click listener of a dialog's close or confirm button: it dismisses [dialog]. [kind] only
 * tells the call sites apart.
 */
class ClickAction(
    private val dialog: DialogInterface,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
