/*
 * Forwards a dialog button click to callback, passing the EditText's current text and the dialog,
 * whichever button was pressed.
 */
package app.ui.listeners2

import android.content.DialogInterface
import android.widget.EditText

class InputDialogClickListener(
    val callback: Function2<String, DialogInterface, Unit>,
    val input: EditText
): DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        index: Int
    ) = callback(input.text.toString(), dialog)

}
