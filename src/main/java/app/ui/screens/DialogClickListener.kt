package app.ui.screens

import android.app.Dialog
import android.view.View

/** Dismisses the dialog on click; every mode does the same. */
class DialogClickListener(val dialog: Dialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
