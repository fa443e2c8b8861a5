/*
 * Creates a GeneralDialog from a context, a cancelable flag and a result callback, passing all
 * three straight through.
 */
package dialogs

import android.content.Context
import popups.GeneralDialog

/** Builds the app's general dialogs. */
object Dialogs {
    @JvmStatic
    fun getDialog(context: Context, cancelable: Boolean, onResult: (Any?) -> Any?): GeneralDialog =
        GeneralDialog(context, cancelable, onResult)
}
