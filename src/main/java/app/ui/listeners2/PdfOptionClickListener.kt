/*
 * Applies an entry picked from a list dialog to the toolbar's PDF viewer, and selector says which
 * setting the list holds. Values 0, 1 and 2 set spread, align and scroll mode, and any other value
 * passes a ZoomState or a number to the viewer. Each choice dismisses the dialog.
 */
package app.ui.listeners2

import android.content.DialogInterface
import app.ui.actions.PageAlignMode
import app.ui.actions.PageScrollMode
import app.ui.actions.PageSpreadMode
import app.ui.actions.ZoomState
import com.bhuvaneshw.pdf.ui.PdfToolBar

class PdfOptionClickListener(
    val toolbar: PdfToolBar,
    val options: Array<String>,
    val selector: Int
): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when(selector) {
            0 -> {
                // The options entries must match enum constant names exactly, because valueOf
                // throws IllegalArgumentException otherwise.
                toolbar.pdfViewer.setPageSpreadMode(PageSpreadMode.valueOf(options[i]))
                di.dismiss()
            }
            1 -> {
                toolbar.pdfViewer.setPageAlignMode(PageAlignMode.valueOf(options[i]))
                di.dismiss()
            }
            2 -> {
                toolbar.pdfViewer.setPageScrollMode(PageScrollMode.valueOf(options[i]))
                di.dismiss()
            }
            else -> {
                // Indexes 0 to 3 pass a fixed ZoomState to l. Later entries are parsed as floats
                // and passed to i: "1.5" gives 1.5f, and text that can't be parsed gives 1.0f.
                when(i) {
                    0 -> toolbar.pdfViewer.l(ZoomState.AUTOMATIC)
                    1 -> toolbar.pdfViewer.l(ZoomState.PAGE_FIT)
                    2 -> toolbar.pdfViewer.l(ZoomState.PAGE_WIDTH)
                    3 -> toolbar.pdfViewer.l(ZoomState.ACTUAL_SIZE)
                    else -> {
                        val value: Float? = options[i].toFloatOrNull()
                        toolbar.pdfViewer.i(value ?: 1.0F)
                    }
                }
                di.dismiss()
            }
        }
    }

}
