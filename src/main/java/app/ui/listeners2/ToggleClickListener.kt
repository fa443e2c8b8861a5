/*
 * Handles a dialog button by reading the dialog's input view. Kinds 0 and 1 pass a SwitchCompat's
 * checked state to the PDF viewer, as single-page arrangement or page snapping, and then dismiss
 * the dialog. Any other kind passes the EditText's text and the dialog to a callback held in
 * owner.
 */
package app.ui.listeners2

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bhuvaneshw.pdf.ui.PdfToolBar

class ToggleClickListener(
    val owner: Any,
    val view: TextView,
    val kind: Int
): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when(kind) {
            0 -> {
                val bar = owner as PdfToolBar
                val toggle = view as SwitchCompat
                bar.pdfViewer.setSinglePageArrangement(toggle.isChecked)
                di.dismiss()
            }
            1 -> {
                val bar = owner as PdfToolBar
                val toggle = view as SwitchCompat
                bar.pdfViewer.setSnapPage(toggle.isChecked)
                di.dismiss()
            }
            else -> {
                // The function-type parameters can't be checked at runtime, so an owner of the
                // wrong type fails only when it is invoked. This branch doesn't dismiss the
                // dialog.
                val callback = owner as (String, DialogInterface) -> Unit
                val input = view as EditText
                callback.invoke(input.text.toString(), di)
            }
        }
    }

}
