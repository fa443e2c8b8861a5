/*
 * Builds and shows the dialog at once; the cancel button has no listener, so it and back only
 * dismiss.
 */
package ui

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.ralterex.medad.R

/** A confirm dialog: [onConfirm] runs only when its confirm button ([confirmText] or "Confirm") is taken. */
fun Context.showWarningDialog(title: String, message: String, confirmText: String?, onConfirm: () -> Unit) {
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(confirmText ?: getString(R.string.rooms_confirm)) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.rooms_cancel, null)
        .show()
}
