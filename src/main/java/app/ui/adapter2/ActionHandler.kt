package app.ui.adapter2

import androidx.appcompat.app.AlertDialog

/** The name the chapter-dialog collectors give the dialog that AppUtils.showBindingDialog returns. */
typealias ActionHandler = AlertDialog
