/*
 * A click listener that dismisses its dialog on every click, whichever view received it.
 */
package listeners

import android.app.Dialog
import android.view.View

/** Closes [dialog] when the view is clicked; [kind] names the dialog button it was made for. */
class DialogClickListener(
    val dialog: Dialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
