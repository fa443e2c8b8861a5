/*
 * Handles two clicks on the text lesson screen, chosen by mode. Mode 0 shows a dialog, wires its
 * button to a ClickAction, and gives the PDF viewer a TouchBlocker as its touch listener. Any
 * other mode reads the current text selection from the PDF viewer's WebView with JavaScript and
 * passes it to a SelectionCallback, or shows a short toast when the WebView can't be reached.
 */
package app.course.content

import android.view.View
import android.webkit.WebView
import android.widget.Toast
import app.common.AppUtils
import app.binding3.AccountButtonBinding
import app.ui.management.ClickAction
import app.ui.management.SelectionCallback
import com.bhuvaneshw.pdf.PdfViewer
import net.ralterex.medad.lesson.TextLessonContainerActivity

class TextLessonClickListener(private val activity: TextLessonContainerActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val dialogBinding = AccountButtonBinding.inflateMain(activity.layoutInflater)
                val dialog = AppUtils.showBindingDialog(activity, dialogBinding, true)
                dialogBinding.button.setOnClickListener(ClickAction(dialog, 8))
                activity.binding.pdfViewer.setOnTouchListener(TouchBlocker(0))
            }
            else -> {
                val pdfViewer = activity.binding.pdfViewer
                // PdfViewer keeps its WebView private, so it is read reflectively.
                val webView = try {
                    // If the field is renamed or gone, getDeclaredField throws, and the catch
                    // turns that into null, which leads to the toast below.
                    val field = PdfViewer::class.java.getDeclaredField("webView")
                    field.isAccessible = true
                    field.get(pdfViewer) as? WebView
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (webView != null) {
                    // The script returns the page selection as a string. evaluateJavascript hands
                    // it to the callback JSON-encoded, on the main thread.
                    val js = "(function(){ return window.getSelection().toString(); })();"

                    webView.evaluateJavascript(js, SelectionCallback(3, activity))
                } else {
                    Toast.makeText(
                        activity,
                        "خطا در دسترسی به WebView",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
