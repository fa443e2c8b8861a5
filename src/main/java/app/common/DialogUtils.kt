/*
 * Forwards every argument unchanged to AppUtils.showConfirmDialog, so a null button text and the
 * confirm action behave exactly as they do there.
 */
package app.common

import android.content.Context

/** The confirm dialog under the name the online-session form calls it by. */
object DialogUtils {
    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, message: String, confirmBtnText: String?, onConfirm: () -> Unit) =
        AppUtils.showConfirmDialog(context, title, message, confirmBtnText, onConfirm)
}
