/*
 * Wraps a Material alert dialog created in the constructor; show and dismiss forward to it.
 */
package popups

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A plain confirm dialog: confirming hands the (empty) list of chosen items to [onResult] and
 * closes it; a cancelable one also closes on back or an outside tap.
 */
class GeneralDialog(
    context: Context,
    cancelable: Boolean,
    private val onResult: (Any?) -> Any?,
) {
    /**
     * Built eagerly, so the context must be usable when GeneralDialog is constructed. onResult's
     * return value is ignored, and Cancel has no listener, so it only closes the dialog.
     */
    val dialog: AlertDialog =
        MaterialAlertDialogBuilder(context)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> onResult(emptyList<Any>()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
